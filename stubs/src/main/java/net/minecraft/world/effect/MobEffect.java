// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect: only what the dorbeno mod calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/** A status effect; subclasses (see MobEffects) act on the entity while it lasts. */
public class MobEffect {
    private final boolean beneficial;
    private final int color;

    public MobEffect(boolean beneficial, int color) { this.beneficial = beneficial; this.color = color; }

    public boolean isBeneficial() { return beneficial; }
    public int getColor() { return color; }
    /** Whether applyEffectTick runs at this remaining duration. */
    public boolean isDurationEffectTick(int duration, int amplifier) { return false; }
    public void applyEffectTick(LivingEntity entity, int amplifier) {}
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {}
    public void removeAttributeModifiers(LivingEntity entity, int amplifier) {}
}
