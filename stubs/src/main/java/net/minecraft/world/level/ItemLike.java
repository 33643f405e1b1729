// Stand-in for Minecraft's net.minecraft.world.level.ItemLike: only what the dorbeno mod calls.
package net.minecraft.world.level;

/** Something that stands for an item: an Item or a Block. */
public interface ItemLike {
}
