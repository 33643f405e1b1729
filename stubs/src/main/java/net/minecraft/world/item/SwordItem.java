// Stand-in for Minecraft's net.minecraft.world.item.SwordItem: a weapon (what weapon enchantments accept).
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(Properties p) { super(p); }
}
