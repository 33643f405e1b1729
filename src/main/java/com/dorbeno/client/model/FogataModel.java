/*
 * Supplies GeckoLib with the geometry, texture and animation paths for the fogata entity. The
 * model and animation are fixed, and only the texture varies, picked between two images by the
 * entity's isAzul flag.
 */
package com.dorbeno.client.model;

import com.dorbeno.entity.FogataEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FogataModel extends GeoModel<FogataEntity> {

    private static final ResourceLocation MODEL = new ResourceLocation(
            "dorbeno", "geo/fogata.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "dorbeno", "textures/entity/fogata.png");
    private static final ResourceLocation TEXTURE_AZUL = new ResourceLocation(
            "dorbeno", "textures/entity/fogata_azul.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation(
            "dorbeno", "animations/fogata_ceremonia.animation.json");

    @Override
    public ResourceLocation getModelResource(FogataEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(FogataEntity animatable) {
        // The flag is read on every call, so the texture follows isAzul whenever it changes, with
        // nothing cached here.
        return animatable.isAzul() ? TEXTURE_AZUL : TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(FogataEntity animatable) {
        return ANIMATION;
    }
}
