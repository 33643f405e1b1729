// Stand-in for Minecraft's net.minecraft.nbt.Tag: one NBT value (compounds and lists here; plain values live inside compounds).
package net.minecraft.nbt;

public interface Tag {
    int TAG_LIST = 9, TAG_COMPOUND = 10;

    byte getId();

    Tag copy();
}
