// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener: only what the dorbeno mod calls.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import standin.Host;

/** The client's connection; its tab list is the server's online players. */
public class ClientPacketListener {
    public PlayerInfo m_104949_(UUID id) {
        if (Host.server == null || id == null) return null;
        for (ServerPlayer p : Host.server.m_6846_().m_11314_()) {
            if (id.equals(p.m_20148_())) return new PlayerInfo(id, p.m_7755_().getString());
        }
        return null;
    }
}
