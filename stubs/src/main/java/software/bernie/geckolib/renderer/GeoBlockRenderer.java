// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoBlockRenderer: only what the dorbeno mod calls.
package software.bernie.geckolib.renderer;

import org.joml.Quaternionf;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements GeoRenderer<T>, BlockEntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }

    @Override
    public GeoModel<T> getGeoModel() { return model; }

    /** Turns the model about Y to face the block's facing: S 180, W 90, N 0, E 270. */
    protected void rotateBlock(Direction facing, PoseStack poseStack) {
        float deg = facing == Direction.SOUTH ? 180f : facing == Direction.WEST ? 90f : facing == Direction.EAST ? 270f : 0f;
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(deg)));
    }

    /** The state's horizontal facing, NORTH if it has none. */
    protected Direction getFacing(T blockEntity) {
        try {
            return blockEntity.m_58900_().m_61143_(BlockStateProperties.f_61374_);
        } catch (RuntimeException e) {
            return Direction.NORTH;
        }
    }

    /** render: centres on the block, turns it by rotateBlock, animates the model, records the line. */
    @Override
    public void m_6922_(T be, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_252880_(0.5f, 0f, 0.5f);
        Direction facing = getFacing(be);
        rotateBlock(facing, poseStack);
        String drawn = renderGeo(be, be.hashCode(), partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
        RenderSystem.record("block entity " + be.getClass().getSimpleName() + " facing " + facing
                + " drawn with texture " + model.getTextureResource(be) + drawn);
    }
}
