// Stand-in for Minecraft's net.minecraft.client.particle.SingleQuadParticle: only what the dorbeno mod calls.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A camera-facing quad of half-size quadSize, rotated by the roll. */
public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    public float m_5902_(float partialTick) { return f_107663_; }

    protected abstract float m_5970_();
    protected abstract float m_5952_();
    protected abstract float m_5951_();
    protected abstract float m_5950_();

    @Override
    public void m_5744_(VertexConsumer b, Camera camera, float pt) {
        Vec3 cam = camera.m_90583_();
        float px = (float) (Mth.m_14139_(pt, f_107209_, f_107212_) - cam.f_82479_);
        float py = (float) (Mth.m_14139_(pt, f_107210_, f_107213_) - cam.f_82480_);
        float pz = (float) (Mth.m_14139_(pt, f_107211_, f_107214_) - cam.f_82481_);
        Quaternionf q = new Quaternionf(camera.m_253121_());
        if (f_107231_ != 0) q.rotateZ(Mth.m_14179_(pt, f_107204_, f_107231_));
        float s = m_5902_(pt);
        int light = m_6355_(pt);
        float[][] c = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        float[][] uv = {{m_5952_(), m_5950_()}, {m_5952_(), m_5951_()}, {m_5970_(), m_5951_()}, {m_5970_(), m_5950_()}};
        for (int i = 0; i < 4; i++) {
            Vector3f v = new Vector3f(c[i][0], c[i][1], 0).rotate(q).mul(s).add(px, py, pz);
            b.m_5483_(v.x(), v.y(), v.z()).m_7421_(uv[i][0], uv[i][1]).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }
}
