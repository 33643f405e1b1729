// Stand-in for Minecraft's net.minecraft.core.Registry: only a type here (the registries themselves are Forge's IForgeRegistry).
package net.minecraft.core;

public interface Registry<T> {
}
