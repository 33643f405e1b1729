// Stand-in for Minecraft's net.minecraft.world.item.DiggerItem: a pickaxe/axe/shovel/hoe (what digging enchantments accept).
package net.minecraft.world.item;

public class DiggerItem extends Item {
    public DiggerItem(Properties p) { super(p); }
}
