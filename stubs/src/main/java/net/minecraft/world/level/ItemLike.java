// Stand-in for Minecraft's net.minecraft.world.level.ItemLike: only what the dorbeno mod calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Something that stands for an item: an Item or a Block. */
public interface ItemLike {
    /** asItem */
    Item m_5456_();
    default Item asItem() { return m_5456_(); }
}
