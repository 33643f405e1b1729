// Stand-in for Minecraft's com.mojang.blaze3d.vertex.Tesselator: only what the dorbeno mod calls.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder(2097152);

    /** getInstance() */
    public static Tesselator m_85913_() { return INSTANCE; }

    /** getBuilder() */
    public BufferBuilder m_85915_() { return builder; }

    /** end(): draws what the builder holds with the current shader, recorded in RenderSystem. */
    public void m_85914_() {
        VertexFormat.Mode mode = builder.mode();
        VertexFormat format = builder.format();
        RenderSystem.recordDraw(mode, format, builder.end());
    }
}
