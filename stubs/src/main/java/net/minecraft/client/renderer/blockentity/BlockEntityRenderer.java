// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderer: only what the dorbeno mod calls.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    /** render(blockEntity, partialTick, poseStack, buffers, packedLight, packedOverlay) */
    void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay);
}
