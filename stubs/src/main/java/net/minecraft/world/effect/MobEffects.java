// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects: only what the dorbeno mod calls.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla effects the mod uses, registered in ForgeRegistries.MOB_EFFECTS. */
public class MobEffects {
    /**
     * Only three effects are defined here, unlike Minecraft's full set; the readable names and the
     * f_ names refer to the same objects.
     */
    public static final MobEffect REGENERATION = register("regeneration", new MobEffect(true, 0xCD5CAB) {
        @Override public boolean isDurationEffectTick(int d, int amp) { int k = 50 >> amp; return k <= 0 || d % k == 0; }
        @Override public void applyEffectTick(LivingEntity e, int amp) { if (e.m_21223_() < e.m_21233_()) e.heal(1.0F); }
    });
    public static final MobEffect FIRE_RESISTANCE = register("fire_resistance", new MobEffect(true, 0xE49A3A));
    public static final MobEffect NIGHT_VISION = register("night_vision", new MobEffect(true, 0x1F1FA1));
    public static final MobEffect ABSORPTION = register("absorption", new MobEffect(true, 0x2552A5) {
        @Override public void addAttributeModifiers(LivingEntity e, int amp) { e.setAbsorptionAmount(Math.max(e.getAbsorptionAmount(), 4 * (amp + 1))); }
        @Override public void removeAttributeModifiers(LivingEntity e, int amp) { e.setAbsorptionAmount(Math.max(0, e.getAbsorptionAmount() - 4 * (amp + 1))); }
    });
    public static final MobEffect f_19605_ = REGENERATION;
    public static final MobEffect f_19607_ = FIRE_RESISTANCE;
    public static final MobEffect f_19617_ = ABSORPTION;

    private static MobEffect register(String id, MobEffect e) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), e);
        return e;
    }

    static String nameOf(MobEffect e) {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(e);
        return id == null ? "?" : id.m_135815_();
    }
}
