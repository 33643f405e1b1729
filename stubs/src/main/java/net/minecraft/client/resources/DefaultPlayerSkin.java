// Stand-in for Minecraft's net.minecraft.client.resources.DefaultPlayerSkin: only what the dorbeno mod calls.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

/** The 18 default skins (9 slim, 9 wide), one chosen by the UUID's hash. */
public class DefaultPlayerSkin {
    private static final String[] NAMES = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};

    private static int index(UUID id) { return Math.floorMod(id.hashCode(), 18); }

    public static ResourceLocation m_118627_(UUID id) {
        int i = index(id);
        return new ResourceLocation("minecraft", "textures/entity/player/" + (i < 9 ? "slim/" : "wide/") + NAMES[i % 9] + ".png");
    }

    public static String m_118629_(UUID id) { return index(id) < 9 ? "slim" : "default"; }
}
