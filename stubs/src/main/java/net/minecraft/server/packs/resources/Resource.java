// Stand-in for Minecraft's net.minecraft.server.packs.resources.Resource: only what the dorbeno mod calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

/** One file found in a pack: where it came from and how to read it. */
public class Resource {
    private final IoSupplier<InputStream> opener;

    public Resource(String source, IoSupplier<InputStream> opener) { this.opener = opener; }

    /** open: a new stream over the file's bytes. */
    public InputStream m_215507_() throws IOException { return opener.get(); }
}
