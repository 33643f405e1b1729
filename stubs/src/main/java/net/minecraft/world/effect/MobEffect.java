// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect: only what the dorbeno mod calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/** A status effect; subclasses (see MobEffects) act on the entity while it lasts. */
public class MobEffect {
    public MobEffect(boolean beneficial, int color) {}

    /** Whether applyEffectTick runs at this remaining duration. */
    public boolean isDurationEffectTick(int duration, int amplifier) { return false; }
    public void applyEffectTick(LivingEntity entity, int amplifier) {}
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {}
    public void removeAttributeModifiers(LivingEntity entity, int amplifier) {}
}
