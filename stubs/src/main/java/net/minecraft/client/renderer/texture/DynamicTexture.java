// Stand-in for Minecraft's net.minecraft.client.renderer.texture.DynamicTexture: only what the dorbeno mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.server.packs.resources.ResourceManager;

public class DynamicTexture extends AbstractTexture {
    /** Uploads of every dynamic texture so far. */
    public static int UPLOADS;
    private NativeImage pixels;
    public int uploads;

    /** Takes the image and uploads it at once. */
    public DynamicTexture(NativeImage image) {
        this.pixels = image;
        m_117985_();
    }

    /** upload() */
    public void m_117985_() {
        if (pixels == null || pixels.isClosed()) throw new IllegalStateException("Trying to upload disposed texture " + m_117963_());
        m_117963_();
        uploads++;
        UPLOADS++;
    }

    @Override
    public void m_6704_(ResourceManager manager) {}

    @Override
    public void close() {
        if (pixels != null) pixels.close();
        pixels = null;
        super.close();
    }
}
