// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoEntityRenderer: only what the dorbeno mod calls.
package software.bernie.geckolib.renderer;

import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected float scaleWidth = 1, scaleHeight = 1;
    private String drawn = "";

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() { return model; }

    public GeoEntityRenderer<T> withScale(float scale) { return withScale(scale, scale); }

    public GeoEntityRenderer<T> withScale(float width, float height) {
        scaleWidth = width;
        scaleHeight = height;
        return this;
    }

    /** getTextureLocation(entity): the model's texture */
    @Override
    public ResourceLocation m_5478_(T entity) { return model.getTextureResource(entity); }

    /** render: scales, turns it to the body's yaw, animates it; EntityRenderer records the line. */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_85841_(scaleWidth, scaleHeight, scaleWidth);
        // Living entities turn by the entityYaw argument, while GeckoLib turns them by their
        // interpolated body rotation, which can differ from it.
        float yaw = entity instanceof LivingEntity ? entityYaw : 0f;
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180f - yaw)));
        drawn = renderGeo(entity, entity.m_19879_(), partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    @Override
    protected String describe(T entity) { return drawn; }
}
