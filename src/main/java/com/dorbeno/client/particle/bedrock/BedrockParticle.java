/*
 * Simulates and draws one textured quad whose motion, size, colour and roll come from the curves
 * of the BedrockEffect held by its BedrockEmitter. The constructor draws four random values,
 * evaluates the lifetime, speed and spin curves, and runs one update without integration. Each
 * later tick saves the previous position and roll, removes the particle when its ticks run out or
 * the emitter reports killed, and otherwise calls update again. Rendering interpolates between the
 * saved and current state by the partial tick, and removal notifies the emitter through
 * particleDied.
 */
package com.dorbeno.client.particle.bedrock;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Partícula simulada con la misma integración/curvas que Bedrock. */
public final class BedrockParticle extends Particle {

    private static final double DT = 0.05; // 20 Hz de simulación

    private final BedrockEmitter em;
    private final BedrockEffect fx;
    /**
     * Four values from the emitter's generator, drawn once in the constructor before the first
     * bind call.
     */
    final double[] rnd = new double[4];
    double lifeSec;
    private double vx, vy, vz;
    private float roll, oRoll;
    /**
     * Spin angle and rate in degrees, evaluated once; update derives roll from rot0 + rate0 * age.
     */
    private double rot0, rate0;
    private float sw, sh, cr, cg, cb, ca;
    private final ParticleRenderType type;

    /**
     * Scratch objects shared by every instance, so m_5744_ must not run on two threads at once.
     */
    private static final Quaternionf Q = new Quaternionf();
    private static final Vector3f V = new Vector3f();

    BedrockParticle(BedrockEmitter em, ClientLevel level, double x, double y, double z,
                    double dx, double dy, double dz, ParticleRenderType type) {
        super(level, x, y, z);
        this.em = em;
        this.fx = em.fx;
        this.type = type;
        this.f_107219_ = false; // sin física vanilla: integramos nosotros

        for (int i = 0; i < 4; i++) rnd[i] = em.rnd.m_188500_();

        em.bind(this);
        // Lifetime is at least 0.05 s, which maps to at least one tick; e.g. 1.23 s gives
        // ceil(24.6) = 25 ticks, while a curve result of 0.01 s becomes 0.05 s and 1 tick.
        lifeSec = Math.max(0.05, fx.life.eval(em.v));
        this.f_107225_ = Math.max(1, (int) Math.ceil(lifeSec * 20.0));

        em.bind(this);
        if (fx.speed != null) {
            double sp = fx.speed.eval(em.v);
            vx = dx * sp;
            vy = dy * sp;
            vz = dz * sp;
        }
        if (fx.spinRot != null) rot0 = fx.spinRot.eval(em.v);
        if (fx.spinRate != null) rate0 = fx.spinRate.eval(em.v);

        update(true); // primer frame (posición inicial + curvas) sin integrar

        // Copying the current state into the previous fields keeps the first rendered frame from
        // interpolating in from another point.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        this.oRoll = roll;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        this.oRoll = roll;

        // The comparison uses the counter's value before the increment, so once f_107224_ reaches
        // f_107225_ the particle is removed without another update.
        if (this.f_107224_++ >= this.f_107225_ || em.killed()) { m_107274_(); return; }
        try {
            em.bind(this);
            update(false);
        } catch (RuntimeException ignored) {
            m_107274_();
        }
    }

    /** @param first primer tick: evalúa las curvas pero sin integrar aún la posición. */
    private void update(boolean first) {
        double[] v = em.v;
        double age = this.f_107224_ * DT;

        // A position curve places the particle relative to the emitter's current position on every
        // update, including the first, and replaces velocity integration.
        if (fx.pos != null) {
            // posición dada por curva directa + offset del emisor
            m_107264_(em.x + fx.pos[0].eval(v), em.y + fx.pos[1].eval(v), em.z + fx.pos[2].eval(v));
        } else if (!first) {
            // integración: aceleración - drag*velocidad
            vx += (fx.accel[0] - fx.drag * vx) * DT;
            // Velocity is updated before position, so the new velocity moves the particle this
            // tick; e.g. accel[1] = -9.8, drag 0 and vy 0 give vy = -0.49 and a drop of 0.0245.
            vy += (fx.accel[1] - fx.drag * vy) * DT;
            vz += (fx.accel[2] - fx.drag * vz) * DT;
            m_107264_(this.f_107212_ + vx * DT, this.f_107213_ + vy * DT, this.f_107214_ + vz * DT);
        }

        // A rotation curve takes priority over spin; with neither, roll keeps its previous value,
        // which starts at 0.
        if (fx.posRot != null) {
            roll = (float) Math.toRadians(fx.posRot.eval(v));
        } else if (fx.spinRot != null || fx.spinRate != null) {
            roll = (float) Math.toRadians(rot0 + rate0 * age);
        }

        sw = (float) fx.w.eval(v);
        sh = (float) fx.h.eval(v);
        cr = (float) Mth.m_14008_(fx.color[0].eval(v), 0.0, 1.0);
        cg = (float) Mth.m_14008_(fx.color[1].eval(v), 0.0, 1.0);
        cb = (float) Mth.m_14008_(fx.color[2].eval(v), 0.0, 1.0);
        ca = (float) Mth.m_14008_(fx.color[3].eval(v), 0.0, 1.0);

        // bounding box para culling (holgada, incluye rotación)
        double s = Math.max(Math.abs(sw), Math.abs(sh)) * 1.5 + 0.1;
        m_107259_(new AABB(this.f_107212_ - s, this.f_107213_ - s, this.f_107214_ - s,
                this.f_107212_ + s, this.f_107213_ + s, this.f_107214_ + s));
    }

    int getAgeTicks() { return this.f_107224_; }

    @Override
    public ParticleRenderType m_7556_() { return type; }

    @Override
    protected int m_6355_(float pt) { return 0xF000F0; } // full-bright (brillo efecto Bedrock)

    @Override
    public void m_5744_(VertexConsumer vc, Camera camera, float pt) {
        if (this.ca <= 0.003f || sw == 0) return;
        Vec3 cam = camera.m_90583_();
        float px = (float) (Mth.m_14139_(pt, this.f_107209_, this.f_107212_) - cam.f_82479_);
        float py = (float) (Mth.m_14139_(pt, this.f_107210_, this.f_107213_) - cam.f_82480_);
        float pz = (float) (Mth.m_14139_(pt, this.f_107211_, this.f_107214_) - cam.f_82481_);
        float rl = Mth.m_14179_(pt, this.oRoll, roll);
        int light = 0xF000F0;

        if (fx.flat) {
            // quad horizontal (rotado en el plano XZ), emitido por ambas caras
            float c = Mth.m_14089_(rl), s = Mth.m_14031_(rl);
            float[] cx = {-sw, -sw, sw, sw};
            float[] cz = {-sh, sh, sh, -sh};
            float[] X = new float[4], Z = new float[4];
            for (int i = 0; i < 4; i++) {
                X[i] = px + cx[i] * c - cz[i] * s;
                Z[i] = pz + cx[i] * s + cz[i] * c;
            }
            vtx(vc, X[0], py, Z[0], 0, 1, light);
            vtx(vc, X[1], py, Z[1], 0, 0, light);
            vtx(vc, X[2], py, Z[2], 1, 0, light);
            vtx(vc, X[3], py, Z[3], 1, 1, light);
            // The second group repeats the four corners in reverse order, giving the opposite
            // winding.
            vtx(vc, X[3], py, Z[3], 1, 1, light);
            vtx(vc, X[2], py, Z[2], 1, 0, light);
            vtx(vc, X[1], py, Z[1], 0, 0, light);
            vtx(vc, X[0], py, Z[0], 0, 1, light);
        } else {
            // Starting from the camera rotation makes the quad face the camera; the roll is then
            // applied about the quad's own Z axis.
            Q.set(camera.m_253121_());
            if (rl != 0f) Q.rotateZ(rl);
            float[] ux = {-1, -1, 1, 1};
            float[] uy = {-1, 1, 1, -1};
            float[] u = {0, 0, 1, 1};
            float[] w = {1, 0, 0, 1};
            for (int i = 0; i < 4; i++) {
                V.set(ux[i] * sw, uy[i] * sh, 0f).rotate(Q).add(px, py, pz);
                vtx(vc, V.x(), V.y(), V.z(), u[i], w[i], light);
            }
        }
    }

    private void vtx(VertexConsumer vc, float x, float y, float z, float u, float v, int light) {
        vc.m_5483_(x, y, z).m_7421_(u, v).m_85950_(cr, cg, cb, ca).m_85969_(light).m_5752_();
    }

    @Override
    public void m_107274_() {
        // particleDied runs only while f_107220_ is still false, and that check happens before the
        // superclass call.
        if (!this.f_107220_) em.particleDied();
        super.m_107274_();
    }
}
