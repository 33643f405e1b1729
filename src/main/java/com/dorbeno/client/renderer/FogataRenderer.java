/*
 * Draws the campfire entity through GeckoLib with FogataModel at a fixed scale, and derives its
 * shadow from that same scale so the two stay in step when ESCALA changes.
 */
package com.dorbeno.client.renderer;

import com.dorbeno.client.model.FogataModel;
import com.dorbeno.entity.FogataEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FogataRenderer extends GeoEntityRenderer<FogataEntity> {
    
    // Fator de escala: 1.0 = 1x tamanho original.
    private static final float ESCALA = 1.0f;

    public FogataRenderer(EntityRendererProvider.Context context) {
        super(context, new FogataModel());
        this.withScale(ESCALA);
        // With ESCALA at 1.0 this gives 2.0; at 1.5 it would give 3.0.
        this.f_114477_ = 2.0f * ESCALA; // Sombra proporcional
    }

}
