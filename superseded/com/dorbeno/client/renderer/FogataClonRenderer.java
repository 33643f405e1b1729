package com.dorbeno.client.renderer;

import com.dorbeno.client.model.FogataClonModel;
import com.dorbeno.entity.FogataClonEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FogataClonRenderer extends GeoEntityRenderer<FogataClonEntity> {
    public FogataClonRenderer(EntityRendererProvider.Context context) {
        super(context, new FogataClonModel());
        this.f_114477_ = 0.4f;
    }
}
