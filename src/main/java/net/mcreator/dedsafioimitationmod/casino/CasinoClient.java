package net.mcreator.dedsafioimitationmod.casino;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/** Registra el renderer GeckoLib que anima la máquina. Solo en el cliente. */
@Mod.EventBusSubscriber(modid = "dorbeno", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CasinoClient {

    /**
     * Client-only subscriber, so the GeckoLib renderer classes are only touched on the client.
     */
    @SubscribeEvent
    public static void onRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // BE_TYPE is read when this event fires, so it must already hold the type set in
        // CasinoRegistry.onRegister.
        event.registerBlockEntityRenderer(CasinoRegistry.BE_TYPE, ctx -> new CasinoRenderer());
    }

    /** Renderer GeckoLib de la máquina; la orienta según FACING. */
    public static class CasinoRenderer extends GeoBlockRenderer<CasinoBlockEntity> {
        public CasinoRenderer() { super(new CasinoModel()); }

        @Override
        protected void rotateBlock(Direction facing, PoseStack poseStack) {
            // El modelo está girado un cuarto de vuelta respecto a FACING; se compensa aquí.
            super.rotateBlock(facing.m_122428_(), poseStack);
        }
    }

    /** Liga el geo, la textura y las animaciones de la máquina. */
    public static class CasinoModel extends GeoModel<CasinoBlockEntity> {
        @Override
        public ResourceLocation getModelResource(CasinoBlockEntity be) {
            return new ResourceLocation("dorbeno", "geo/casino.geo.json");
        }
        @Override
        public ResourceLocation getTextureResource(CasinoBlockEntity be) {
            return new ResourceLocation("dorbeno", "textures/block/casino.png");
        }
        @Override
        public ResourceLocation getAnimationResource(CasinoBlockEntity be) {
            // Same file CasinoAnimations reads, so the names it draws match the animations
            // GeckoLib can play.
            return new ResourceLocation("dorbeno", "animations/casino.animation.json");
        }
    }
}
