// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantments: the vanilla enchantments, registered in ForgeRegistries.ENCHANTMENTS.
package net.minecraft.world.item.enchantment;

import static net.minecraft.world.item.enchantment.EnchantmentCategory.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment ALL_DAMAGE_PROTECTION = register("protection", 4, ARMOR, false, "protection");
    public static final Enchantment FALL_PROTECTION = register("feather_falling", 4, ARMOR_FEET, false, null);
    public static final Enchantment RESPIRATION = register("respiration", 3, ARMOR_HEAD, false, null);
    public static final Enchantment SHARPNESS = register("sharpness", 5, WEAPON, false, "damage");
    public static final Enchantment SMITE = register("smite", 5, WEAPON, false, "damage");
    public static final Enchantment KNOCKBACK = register("knockback", 2, WEAPON, false, null);
    public static final Enchantment MOB_LOOTING = register("looting", 3, WEAPON, false, null);
    public static final Enchantment BLOCK_EFFICIENCY = register("efficiency", 5, DIGGER, false, null);
    public static final Enchantment SILK_TOUCH = register("silk_touch", 1, DIGGER, false, "drops");
    public static final Enchantment BLOCK_FORTUNE = register("fortune", 3, DIGGER, false, "drops");
    public static final Enchantment UNBREAKING = register("unbreaking", 3, BREAKABLE, false, null);
    public static final Enchantment MENDING = register("mending", 1, BREAKABLE, false, null);
    public static final Enchantment BINDING_CURSE = register("binding_curse", 1, WEARABLE, true, null);
    /**
     * BREAKABLE here; the game gives Curse of Vanishing the VANISHABLE category, which also fits
     * undamageable items such as a compass.
     */
    public static final Enchantment VANISHING_CURSE = register("vanishing_curse", 1, BREAKABLE, true, null);

    private static Enchantment register(String id, int maxLevel, EnchantmentCategory cat, boolean curse, String group) {
        Enchantment e = new Enchantment(maxLevel, cat, curse, group);
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", id), e);
        return e;
    }
}
