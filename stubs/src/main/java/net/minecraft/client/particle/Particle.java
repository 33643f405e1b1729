// Stand-in for Minecraft's net.minecraft.client.particle.Particle: only what the dorbeno mod calls.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

/** A client particle: position, velocity, age/lifetime; ticked by the ParticleEngine (no block collision here). */
public abstract class Particle {
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_, f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1;
    protected float f_107231_, f_107204_;
    protected float f_172258_ = 0.98F;
    protected float f_107221_ = 0.2F, f_107222_ = 0.2F;
    private AABB bb;

    protected Particle(ClientLevel level, double x, double y, double z) {
        m_107264_(x, y, z);
        f_107209_ = x;
        f_107210_ = y;
        f_107211_ = z;
        f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        // Velocity is never cut by block collision or by the 0.7 ground friction Minecraft
        // applies, and f_107219_ is never read.
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public void m_6257_(double dx, double dy, double dz) {
        m_107264_(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz);
    }

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTick);

    public abstract ParticleRenderType m_7556_();

    /**
     * The light is a fixed full-bright value here, unlike Minecraft, which reads the light level
     * at the particle's block.
     */
    protected int m_6355_(float partialTick) { return 0xF000F0; }

    public void m_107274_() { f_107220_ = true; }

    public boolean m_107276_() { return !f_107220_; }

    public void m_107264_(double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
        float w = f_107221_ / 2;
        bb = new AABB(x - w, y, z - w, x + w, y + f_107222_, z + w);
    }

    public void m_107259_(AABB box) { bb = box; }

    public AABB m_107277_() { return bb; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + String.format(" at %.2f,%.2f,%.2f age %d/%d", f_107212_, f_107213_, f_107214_, f_107224_, f_107225_);
    }
}
