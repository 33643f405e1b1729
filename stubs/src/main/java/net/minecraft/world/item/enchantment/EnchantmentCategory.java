// Stand-in for Minecraft's net.minecraft.world.item.enchantment.EnchantmentCategory: which items an enchantment fits.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
    ARMOR, ARMOR_FEET, ARMOR_HEAD, WEARABLE, WEAPON, DIGGER, BREAKABLE;

    public boolean canEnchant(Item item) {
        return switch (this) {
            // WEARABLE fits only ArmorItem here; the game also takes other wearables, like carved
            // pumpkins.
            case ARMOR, WEARABLE -> item instanceof ArmorItem;
            case ARMOR_FEET -> item instanceof ArmorItem a && a.getType() == ArmorItem.Type.BOOTS;
            case ARMOR_HEAD -> item instanceof ArmorItem a && a.getType() == ArmorItem.Type.HELMET;
            case WEAPON -> item instanceof SwordItem;
            case DIGGER -> item instanceof DiggerItem;
            case BREAKABLE -> item.canBeDepleted();
        };
    }
}
