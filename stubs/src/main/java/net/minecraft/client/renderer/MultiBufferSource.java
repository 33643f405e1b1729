// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource: only what the dorbeno mod and the stand-in call.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer(renderType) */
    VertexConsumer m_6299_(RenderType type);

    /** One buffer per render type; endBatch() draws each (recorded in RenderSystem). */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // Each type keeps its own builder, so switching types flushes nothing, whereas
            // Minecraft shares one fallback builder and draws the previous type first.
            BufferBuilder b = builders.computeIfAbsent(type, t -> new BufferBuilder(256));
            if (!b.m_85732_()) b.m_166779_(type.mode(), type.format());
            return b;
        }

        /** endBatch() */
        public void m_109911_() {
            for (Map.Entry<RenderType, BufferBuilder> e : builders.entrySet()) {
                if (!e.getValue().m_85732_()) continue;
                RenderType t = e.getKey();
                RenderSystem.setShader(() -> new ShaderInstance("rendertype_" + t.name(), t.format()));
                if (t.texture() != null) RenderSystem.setShaderTexture(0, t.texture());
                RenderSystem.recordDraw(t.mode(), t.format(), e.getValue().end());
            }
        }
    }
}
