// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager: only what the dorbeno mod calls.
// Textures are kept by location; binds are counted; a texture the resources lack is remembered as missing.
package net.minecraft.client.renderer.texture;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class TextureManager {
    private final ResourceManager resources;
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();
    public final Map<ResourceLocation, Integer> binds = new LinkedHashMap<>();
    public final Set<ResourceLocation> missing = new LinkedHashSet<>();

    public TextureManager(ResourceManager resources) {
        this.resources = resources;
        // the particle atlas is stitched by the particle engine from the sprites, not read from a file
        textures.put(new ResourceLocation("minecraft", "textures/atlas/particles.png"), new AbstractTexture() {
            @Override
            public void m_6704_(ResourceManager rm) {}
        });
    }

    private ResourceManager resources() { return resources != null ? resources : Minecraft.m_91087_().m_91098_(); }

    /** register(location, texture): loads it, replacing (and closing) any other one of that name. */
    public void m_118495_(ResourceLocation loc, AbstractTexture tex) {
        try {
            tex.m_6704_(resources());
        } catch (IOException e) {
            missing.add(loc);
        }
        AbstractTexture old = textures.put(loc, tex);
        if (old != null && old != tex) old.close();
    }

    /** getTexture(location): the first time, a texture read from the resources. */
    public AbstractTexture m_118506_(ResourceLocation loc) {
        AbstractTexture tex = textures.get(loc);
        if (tex == null) {
            tex = new AbstractTexture() {
                @Override
                public void m_6704_(ResourceManager rm) throws IOException {
                    if (rm.m_213713_(loc).isEmpty()) throw new FileNotFoundException(loc.toString());
                }
            };
            m_118495_(loc, tex);
        }
        return tex;
    }

    /** bindForSetup(location) */
    public void m_174784_(ResourceLocation loc) {
        m_118506_(loc).m_117963_();
        binds.merge(loc, 1, Integer::sum);
    }

    /** release(location) */
    public void m_118513_(ResourceLocation loc) {
        AbstractTexture tex = textures.remove(loc);
        if (tex != null) tex.close();
    }
}
