// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu: only what the dorbeno mod calls.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import standin.Host;

/** A menu a player has open; the server can re-send all of its slots to the player's client. */
public abstract class AbstractContainerMenu {
    protected final Player player;
    private int resends;

    protected AbstractContainerMenu(Player player) { this.player = player; }

    public abstract int slotCount();

    /** sendAllDataToRemote: every slot and the carried item go to the client again (it drops what it predicted). */
    public void m_150429_() {
        resends++;
        if (player instanceof ServerPlayer sp)
            Host.out("[inventory to " + sp.getGameProfile().getName() + "] " + slotCount() + " slots resent");
    }
}
