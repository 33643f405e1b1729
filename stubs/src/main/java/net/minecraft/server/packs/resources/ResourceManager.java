// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager: only what the dorbeno mod calls.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/** Finds resources and lists those under a folder. */
public interface ResourceManager extends ResourceProvider {
    /** listResources: every resource under "<namespace>:<path>/" (any namespace, any depth) the filter accepts. */
    Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter);
}
