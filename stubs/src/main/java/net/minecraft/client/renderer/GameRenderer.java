// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer: only what the dorbeno mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

public class GameRenderer {
    /**
     * These shaders are fixed and made at class load, while Minecraft loads its own on resource
     * reload.
     */
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color", DefaultVertexFormat.f_85819_);
    private static final ShaderInstance PARTICLE = new ShaderInstance("particle", DefaultVertexFormat.f_85813_);

    /** getPositionTexColorShader() */
    public static ShaderInstance m_172820_() { return POSITION_TEX_COLOR; }

    /** getParticleShader() */
    public static ShaderInstance m_172829_() { return PARTICLE; }
}
