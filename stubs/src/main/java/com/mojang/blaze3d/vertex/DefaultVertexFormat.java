// Stand-in for Minecraft's com.mojang.blaze3d.vertex.DefaultVertexFormat: only what the dorbeno mod calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** POSITION_TEX_COLOR */
    public static final VertexFormat f_85819_ = new VertexFormat("position_tex_color", "Position", "UV0", "Color");
    /** PARTICLE */
    public static final VertexFormat f_85813_ = new VertexFormat("particle", "Position", "UV0", "Color", "UV2");
    /** NEW_ENTITY (GeckoLib's models) */
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity", "Position", "Color", "UV0", "UV1", "UV2", "Normal");
}
