// Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu: the player's own inventory screen.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Player player) { super(player); }

    @Override public int slotCount() { return player.m_150109_().m_6643_(); }
}
