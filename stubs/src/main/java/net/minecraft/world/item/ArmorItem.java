// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem: a piece of armour for one slot.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS }

    private final Type type;

    public ArmorItem(Type type, Properties p) { super(p); this.type = type; }

    public Type getType() { return type; }
}
