// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem: only what the dorbeno mod calls.
// Nothing is rasterised: the render state is kept in fields and each draw call is recorded in DRAWN.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    public static boolean blend, depthTest = true, cull = true;
    public static ShaderInstance shader;
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    public static final float[] fogColor = {0f, 0f, 0f, 0f};
    /** What was drawn (draw calls, renderers) since the last startFrame(); capped. */
    public static final List<String> DRAWN = new ArrayList<>();
    public static int draws, vertices;

    /** Host: a new frame begins; forgets what the last one drew. */
    public static void startFrame() {
        DRAWN.clear();
        draws = 0;
        vertices = 0;
    }

    public static void record(String line) {
        if (DRAWN.size() >= 4096) DRAWN.remove(0);
        DRAWN.add(line);
    }

    /** Records one draw call of the current shader and textures. */
    public static void recordDraw(VertexFormat.Mode mode, VertexFormat format, int count) {
        draws++;
        vertices += count;
        record("draw " + mode + " " + format + " x" + count + " shader=" + (shader == null ? "none" : shader.getName())
                + " tex0=" + shaderTextures[0] + (blend ? " blend" : "") + (depthTest ? "" : " nodepth") + (cull ? "" : " nocull"));
    }

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void depthMask(boolean b) {}
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }

    public static void setShader(Supplier<ShaderInstance> s) { shader = s.get(); }

    /** Binds the texture at that unit; the texture manager loads it (or registers it missing) and counts the bind. */
    public static void setShaderTexture(int unit, ResourceLocation tex) {
        shaderTextures[unit] = tex;
        Minecraft.m_91087_().m_91097_().m_174784_(tex);
    }

    public static void setShaderFogStart(float f) {}
    public static void setShaderFogEnd(float f) {}
    public static void setShaderFogShape(FogShape s) {}
    public static void setShaderFogColor(float r, float g, float b, float a) { fogColor[0] = r; fogColor[1] = g; fogColor[2] = b; fogColor[3] = a; }
    public static void setShaderFogColor(float r, float g, float b) { setShaderFogColor(r, g, b, 1f); }
}
