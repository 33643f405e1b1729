// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexFormat: only what the dorbeno mod calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    /** name and element names, e.g. ("particle", "Position", "UV0", "Color", "UV2") */
    public VertexFormat(String name, String... elements) { this.name = name; }

    @Override
    public String toString() { return name; }

    public enum Mode { QUADS }
}
