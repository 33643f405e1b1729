// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType: only what the stand-in (GeckoLib renderers) calls.
package net.minecraft.client.renderer;

import java.util.Objects;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

/** How a batch is drawn: a name, its texture, vertex format and mode. */
public record RenderType(String name, ResourceLocation texture, VertexFormat format, VertexFormat.Mode mode) {
    /** entityCutoutNoCull(texture) */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS);
    }

    @Override
    public String toString() { return name + "[" + Objects.toString(texture) + "]"; }
}
