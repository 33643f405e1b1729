// Stand-in for Minecraft's com.mojang.blaze3d.vertex.BufferBuilder: only what the dorbeno mod calls.
// Vertices are counted, not stored.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    private boolean building;
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private int count;

    /**
     * Capacity is ignored; the real builder allocates its buffer from it.
     */
    public BufferBuilder(int capacity) {}

    /** begin(mode, format) */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        this.mode = mode;
        this.format = format;
        count = 0;
    }

    /** building() */
    public boolean m_85732_() { return building; }

    public VertexFormat.Mode mode() { return mode; }

    public VertexFormat format() { return format; }

    /** Ends the batch: returns the number of vertices built. */
    public int end() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        return count;
    }

    private void check() {
        if (!building) throw new IllegalStateException("Not building!");
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        check();
        return this;
    }

    /**
     * Colour, position and UV arguments are dropped; the real builder writes them into its buffer.
     */
    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        check();
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        check();
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        check();
        return this;
    }

    @Override
    public void m_5752_() {
        check();
        count++;
    }
}
