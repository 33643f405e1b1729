// Stand-in for Minecraft's net.minecraft.server.packs.resources.IoSupplier: only what the dorbeno mod calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;

/** Supplies something (a stream) that may fail with an IOException. */
@FunctionalInterface
public interface IoSupplier<T> {
    T get() throws IOException;
}
