// Stand-in for Minecraft's net.minecraft.client.renderer.ShaderInstance: only what the dorbeno mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name, VertexFormat format) {
        this.name = name;
    }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
