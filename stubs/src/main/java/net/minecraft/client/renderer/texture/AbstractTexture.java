// Stand-in for Minecraft's net.minecraft.client.renderer.texture.AbstractTexture: only what the dorbeno mod calls.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture implements AutoCloseable {
    private static int nextId = 1;
    protected int id = -1;

    /** getId(): a texture name, given on first use (-1 after close) */
    public int m_117963_() {
        if (id == -1) id = nextId++;
        return id;
    }

    /** load(resourceManager) */
    public abstract void m_6704_(ResourceManager manager) throws IOException;

    @Override
    public void close() { id = -1; }
}
