// Stand-in for Minecraft's net.minecraft.client.particle.ParticleRenderType: only what the dorbeno mod calls.
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

/** How a bucket of particles is drawn: begin before the bucket's render calls, end after. */
public interface ParticleRenderType {
    void m_6505_(BufferBuilder builder, TextureManager textures);

    void m_6294_(Tesselator tesselator);

    ParticleRenderType f_107431_ = new ParticleRenderType() {
        @Override
        public void m_6505_(BufferBuilder b, TextureManager textures) {
            RenderSystem.depthMask(true);
            RenderSystem.setShaderTexture(0, new ResourceLocation("minecraft", "textures/atlas/particles.png"));
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        @Override
        public void m_6294_(Tesselator t) { t.m_85914_(); }

        @Override
        public String toString() { return "PARTICLE_SHEET_TRANSLUCENT"; }
    };
}
