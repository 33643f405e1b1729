package com.dorbeno.client.model;

import com.dorbeno.entity.FogataClonEntity;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FogataClonModel extends GeoModel<FogataClonEntity> {

    private static final ResourceLocation GEO = new ResourceLocation(
            "dorbeno", "geo/fogata_clon.geo.json");
    /* variante para skins de brazos finos ("slim") */
    private static final ResourceLocation GEO_SLIM = new ResourceLocation(
            "dorbeno", "geo/fogata_clon_slim.geo.json");
    private static final ResourceLocation ANIM = new ResourceLocation(
            "dorbeno", "animations/clon_revive.animation.json");

    /* Info de tab list del skin resuelto (puede ser null: usa default) */
    private static PlayerInfo info(FogataClonEntity clon) {
        UUID id = clon.getSkinUuid();
        // The connection can be null; then info returns null and the default skin is used.
        ClientPacketListener con = Minecraft.m_91087_().m_91403_();
        return (id != null && con != null) ? con.m_104949_(id) : null;
    }

    @Override
    public ResourceLocation getModelResource(FogataClonEntity clon) {
        PlayerInfo i = info(clon);
        // The "slim" model type needs the thin-arm geometry, or the skin texture would not line up
        // with the arms.
        if (i != null && "slim".equals(i.m_105336_())) return GEO_SLIM;
        /* sin entrada en la tab list, el modelo por defecto tiene que
           coincidir con la textura por defecto del mismo UUID. */
        UUID id = clon.getSkinUuid();
        // This uses the same UUID that getTextureResource passes to DefaultPlayerSkin, so the
        // model and texture match.
        if (i == null && id != null
                && "slim".equals(DefaultPlayerSkin.m_118629_(id))) {
            return GEO_SLIM;
        }
        return GEO;
    }

    @Override
    public ResourceLocation getTextureResource(FogataClonEntity clon) {
        PlayerInfo i = info(clon);
        if (i != null) return i.m_105337_();
        UUID id = clon.getSkinUuid();
        // Without a UUID, a fixed UUID keeps the texture stable, and getModelResource returns the
        // wide model.
        return DefaultPlayerSkin.m_118627_(
                id != null ? id : new UUID(0L, 0L));
    }

    @Override
    public ResourceLocation getAnimationResource(FogataClonEntity clon) {
        return ANIM;
    }
}
