// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoRenderer: the frame work both GeckoLib renderers share.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    /**
     * One frame: the model and texture from the model's getters (the model must be in the resources), then each controller
     * of the animatable runs; the model's quads (24 vertices a cube) go into the buffer of its texture. Returns ", model M (N cubes), turned DEG (yaw of the pose), animation controller=name, ...".
     */
    default String renderGeo(T animatable, long instanceId, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        GeoModel<T> model = getGeoModel();
        ResourceLocation geo = model.getModelResource(animatable);
        GeoModel.BakedGeoModel baked = model.getBakedModel(geo);
        ResourceLocation texture = model.getTextureResource(animatable);
        RenderSystem.setShaderTexture(0, texture);
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        double tick = animatable.getTick(animatable) + partialTick;
        StringBuilder anims = new StringBuilder();
        for (AnimationController<T> c : manager.getAnimationControllers().values()) {
            c.process(new AnimationState<>(animatable, partialTick), tick, name -> model.getAnimation(animatable, name));
            String now = c.getCurrentAnimationName();
            anims.append(anims.length() == 0 ? "" : ", ").append(c.getName()).append('=').append(now == null ? "stopped" : now);
        }
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110458_(texture));
        for (int i = 0; i < baked.cubes() * 24; i++)
            vc.m_252986_(poseStack.m_85850_().m_252922_(), 0f, 0f, 0f).m_6122_(255, 255, 255, 255).m_7421_(0f, 0f).m_85969_(light).m_5752_();
        org.joml.Vector3f front = poseStack.m_85850_().m_252922_().transformDirection(new org.joml.Vector3f(0, 0, 1));
        return ", model " + geo + " (" + baked.cubes() + " cubes), turned " + Math.round(Math.toDegrees(Math.atan2(front.x(), front.z())))
                + ", animation " + (anims.length() == 0 ? "none" : anims);
    }
}
