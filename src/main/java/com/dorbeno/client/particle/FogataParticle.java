/*
 * Draws a textured particle whose size, angle and alpha are recomputed on each tick from its Cfg
 * and the fraction of its lifetime already used. The constructor copies the colour and sizes out
 * of the Cfg and, in FLAT mode, fixes the particle in place. m_5989_ advances the angle, size and
 * alpha. m_5744_ either hands BILLBOARD to the superclass or builds its own two-sided quad through
 * quad and vtx, using the values the tick left behind.
 */
package com.dorbeno.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/* Particula configurable: tamano interpolado a lo largo de la vida, giro,
   color fijo, aparicion gradual opcional y tres modos de dibujo. */
public class FogataParticle extends TextureSheetParticle {

    public enum Mode {
        BILLBOARD,              // siempre de frente a camara
        FLAT,                   // cuadrado plano horizontal que gira
        BEAM                    // barra vertical orientada segun el yaw de la camara
    }

    /**
     * life is in ticks before any random extra, start and end are the sizes at birth and at death,
     * and spin is added to the angle on each tick in the same radians as the random starting
     * angle.
     */
    public record Cfg(Mode mode, int life, float start, float end, float spin,
                      float r, float g, float b, boolean fadeIn) {
    }

    private final Cfg cfg;
    private final float startSize;
    private final float endSize;

    public FogataParticle(ClientLevel level, double x, double y, double z,
                          double xd, double yd, double zd,
                          SpriteSet sprites, Cfg cfg) {
        super(level, x, y, z);
        this.cfg = cfg;
        this.f_107219_ = false;
        this.f_172258_ = 1.0F;
        this.f_107226_ = 0.0F;
        this.f_107227_ = cfg.r();
        this.f_107228_ = cfg.g();
        this.f_107229_ = cfg.b();
        this.startSize = cfg.start();
        if (cfg.mode() == Mode.FLAT) {
            /* flat: un xd positivo fija el tamano final; la particula no se mueve */
            this.endSize = xd > 0 ? (float) xd : cfg.end();
            this.f_107215_ = 0;
            this.f_107216_ = 0;
            this.f_107217_ = 0;
            this.f_107225_ = cfg.life();
        } else {
            this.endSize = cfg.end();
            this.f_107215_ = xd;
            this.f_107216_ = yd;
            this.f_107217_ = zd;
            /* vida con variacion aleatoria de hasta un cuarto */
            this.f_107225_ = cfg.life() + this.f_107223_.m_188503_(Math.max(1, cfg.life() / 4));
        }
        this.f_107663_ = this.startSize;
        this.f_107230_ = cfg.fadeIn() ? 0.0F : 1.0F;
        // Both angle fields start equal, so the first frame's interpolation between them does not
        // jump.
        this.f_107231_ = this.f_107204_ = this.f_107223_.m_188501_() * 6.2831855F;
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (this.f_107220_) return;
        // t is the share of the lifetime used. At tick 15 of 30, t = 0.5, so the size sits halfway
        // between start and end and alpha is 0.5.
        float t = (float) this.f_107224_ / (float) this.f_107225_;
        // The previous angle is saved before spin is added so that rendering can blend the two by
        // partialTicks.
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += cfg.spin();
        this.f_107663_ = Mth.m_14179_(t, this.startSize, this.endSize);
        float a = 1.0F - t;
        // With fadeIn, alpha is (1 - t) * min(1, 6t). At t = 0.1 it is 0.9 * 0.6 = 0.54. From t =
        // 1/6 on it is just 1 - t, so the particle brightens in its first sixth and then fades.
        if (cfg.fadeIn()) a *= Math.min(1.0F, t * 6.0F);
        this.f_107230_ = Mth.m_14036_(a, 0.0F, 1.0F);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;  // PARTICLE_SHEET_TRANSLUCENT
    }

    @Override
    protected int m_6355_(float partialTick) {
        return 15728880;  // fullbright
    }

    @Override
    public void m_5744_(VertexConsumer vc, Camera camera, float partialTicks) {
        if (cfg.mode() == Mode.BILLBOARD) {
            super.m_5744_(vc, camera, partialTicks);
            return;
        }

        Vec3 cam = camera.m_90583_();
        // The position is blended between its previous and current values for the partial tick and
        // made relative to the camera, as the vertex buffer expects.
        float px = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cam.f_82479_);
        float py = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cam.f_82480_);
        float pz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cam.f_82481_);
        float s = this.m_5902_(partialTicks);
        int light = this.m_6355_(partialTicks);

        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();

        if (cfg.mode() == Mode.FLAT) {
            /* cuadrado girado sobre el plano horizontal */
            float ang = Mth.m_14179_(partialTicks, this.f_107204_, this.f_107231_);
            // The corners p ± cs ± sn, taken in order around the square, keep a square of
            // half-side s on the horizontal plane at height py while the angle turns.
            float cs = Mth.m_14089_(ang) * s;
            float sn = Mth.m_14031_(ang) * s;
            float x0 = px - cs + sn, z0 = pz - sn - cs;
            float x1 = px - cs - sn, z1 = pz - sn + cs;
            float x2 = px + cs - sn, z2 = pz + sn + cs;
            float x3 = px + cs + sn, z3 = pz + sn - cs;
            quad(vc, x0, py, z0, x1, py, z1, x2, py, z2, x3, py, z3, u0, u1, v0, v1, light);
        } else {
            /* BEAM: barra vertical de alto 8x el tamano, orientada por el yaw de la camara */
            float yaw = camera.m_90590_() * 0.017453292F;
            // With s = 0.25 (BEAM's starting size), the bar is 0.5 wide and 8 * 0.25 = 2 blocks
            // tall. It rises from py, so the particle position is its base and not its centre.
            float dx = Mth.m_14089_(yaw) * s;
            float dz = Mth.m_14031_(yaw) * s;
            float h = s * 8.0F;
            quad(vc, px - dx, py, pz - dz, px - dx, py + h, pz - dz,
                    px + dx, py + h, pz + dz, px + dx, py, pz + dz, u0, u1, v0, v1, light);
        }
    }

    private void quad(VertexConsumer vc, float x0, float y0, float z0,
                      float x1, float y1, float z1, float x2, float y2, float z2,
                      float x3, float y3, float z3, float u0, float u1, float v0, float v1, int light) {
        // The first and second vertices get v1 and v0, so on a BEAM the texture's v0 edge is at
        // the top.
        vtx(vc, x0, y0, z0, u0, v1, light);
        vtx(vc, x1, y1, z1, u0, v0, light);
        vtx(vc, x2, y2, z2, u1, v0, light);
        vtx(vc, x3, y3, z3, u1, v1, light);
        vtx(vc, x3, y3, z3, u1, v1, light);   // cara trasera: visible desde ambos lados
        vtx(vc, x2, y2, z2, u1, v0, light);
        vtx(vc, x1, y1, z1, u0, v0, light);
        vtx(vc, x0, y0, z0, u0, v1, light);
    }

    private void vtx(VertexConsumer vc, float x, float y, float z, float u, float v, int light) {
        // Every vertex uses the particle's current colour and alpha fields, so the alpha set in
        // the tick applies to the whole quad.
        vc.m_5483_(x, y, z).m_7421_(u, v).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_)
                .m_85969_(light).m_5752_();
    }
}
