// Stand-in for Minecraft's com.mojang.blaze3d.platform.NativeImage: only what the dorbeno mod calls.
// Pixels are kept in an int array, packed ABGR like the real one.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width, height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean useCalloc) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid texture size: " + width + "x" + height);
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** read(InputStream): decodes a PNG (or any image ImageIO reads). */
    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage bi = ImageIO.read(in);
        if (bi == null) throw new IOException("Could not load image: not a known image format");
        NativeImage img = new NativeImage(bi.getWidth(), bi.getHeight(), false);
        for (int y = 0; y < img.height; y++)
            for (int x = 0; x < img.width; x++) {
                int argb = bi.getRGB(x, y);
                img.pixels[y * img.width + x] = (argb & 0xFF00FF00) | (argb >> 16 & 0xFF) | ((argb & 0xFF) << 16);
            }
        return img;
    }

    /** getWidth() */
    public int m_84982_() { return width; }

    /** getHeight() */
    public int m_85084_() { return height; }

    private int index(int x, int y) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || y < 0 || x >= width || y >= height)
            throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", x, y, width, height));
        return y * width + x;
    }

    /** getPixelRGBA(x, y): packed ABGR */
    public int m_84985_(int x, int y) { return pixels[index(x, y)]; }

    /** setPixelRGBA(x, y, abgr) */
    public void m_84988_(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }

    /** resizeSubRectTo(x, y, w, h, dest): scales that rectangle into all of dest (nearest pixel). */
    public void m_85034_(int x, int y, int w, int h, NativeImage dest) {
        index(x, y);
        index(x + w - 1, y + h - 1);
        for (int dy = 0; dy < dest.height; dy++)
            for (int dx = 0; dx < dest.width; dx++)
                dest.m_84988_(dx, dy, m_84985_(x + dx * w / dest.width, y + dy * h / dest.height));
    }

    public boolean isClosed() { return pixels == null; }

    @Override
    public void close() { pixels = null; }
}
