// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer: only what the dorbeno mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    /** getTextureLocation(entity) */
    public abstract ResourceLocation m_5478_(T entity);

    /** render(entity, yaw, partialTick, poseStack, buffers, packedLight): records "entity X drawn with texture T". */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        RenderSystem.record("entity " + entity.getClass().getSimpleName() + "#" + entity.m_19879_()
                + " drawn with texture " + m_5478_(entity) + describe(entity) + ", shadow " + f_114477_);
    }

    /** What a subclass adds to the recorded line (GeckoLib: model and animations). */
    protected String describe(T entity) { return ""; }
}
