/*
 * Draws the clone entity with GeckoLib through FogataClonModel, turning the whole model about the
 * vertical axis by the entity's own angle before the standard entity render runs.
 */
package com.dorbeno.client.renderer;

import com.dorbeno.client.model.FogataClonModel;
import com.dorbeno.entity.FogataClonEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FogataClonRenderer extends GeoEntityRenderer<FogataClonEntity> {
    public FogataClonRenderer(EntityRendererProvider.Context context) {
        super(context, new FogataClonModel());
        // Shadow size for the clone; FogataRenderer sets the same field to 2.0 for the full
        // campfire.
        this.f_114477_ = 0.4f;
    }
    @Override
    public void m_7392_(FogataClonEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The pose is pushed before the rotation and popped after the super call, so the turn
        // applies only to this entity's draw and does not carry into later draws; every push here
        // needs its matching pop.
        poseStack.m_85836_();
        
        // Rotação em torno do eixo Y segundo o ângulo do clone
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.getAngulo()));
        
        // Runs after the rotation, so GeckoLib draws the model inside the already rotated pose.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
