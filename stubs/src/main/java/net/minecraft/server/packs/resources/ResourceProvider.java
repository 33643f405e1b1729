// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceProvider: only what the dorbeno mod calls.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Finds a resource by its location. */
@FunctionalInterface
public interface ResourceProvider {
    /** getResource */
    Optional<Resource> m_213713_(ResourceLocation location);
}
