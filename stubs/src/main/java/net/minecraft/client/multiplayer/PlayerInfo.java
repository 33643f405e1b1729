// Stand-in for Minecraft's net.minecraft.client.multiplayer.PlayerInfo: only what the dorbeno mod calls.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

/** A tab-list entry; there is no skin server here, so the skin is the default one of the UUID. */
public class PlayerInfo {
    private final UUID id;

    public PlayerInfo(UUID id, String name) {
        this.id = id;
    }

    public String m_105336_() { return DefaultPlayerSkin.m_118629_(id); }
    public ResourceLocation m_105337_() { return DefaultPlayerSkin.m_118627_(id); }
}
