// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: the vanilla sounds the mod plays, registered at class load.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these eight sounds are defined, unlike Minecraft's full set; each enters
 * ForgeRegistries.SOUND_EVENTS when the class first loads.
 */
public class SoundEvents {
    /** BEACON_ACTIVATE */
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    /** BEACON_POWER_SELECT */
    public static final SoundEvent f_11739_ = register("block.beacon.power_select");
    /** EVOKER_PREPARE_SUMMON */
    public static final SoundEvent f_11868_ = register("entity.evoker.prepare_summon");
    /** EVOKER_CAST_SPELL */
    public static final SoundEvent f_11862_ = register("entity.evoker.cast_spell");
    /** FIRECHARGE_USE */
    public static final SoundEvent f_11874_ = register("item.firecharge.use");
    /** BLAZE_SHOOT */
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    /** GENERIC_EXPLODE */
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    /** TOTEM_USE */
    public static final SoundEvent f_12513_ = register("item.totem.use");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        SoundEvent e = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, e);
        return e;
    }
}
