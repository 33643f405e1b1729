package com.dorbeno.client.particle.bedrock;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.util.RandomSource;

/**
 * Una instancia en marcha de un {@link BedrockEffect} en un punto del mundo: lleva las variables
 * Molang (compartidas con sus particulas), la vida del emisor, el ritmo de emision y la forma.
 * Las variables runtime que manda el servidor entran como {@code variable.<nombre>}; {@code _kill}
 * (segundos) fuerza el fin de todas sus particulas.
 */
public final class BedrockEmitter {

    /**
     * One tick at 20 Hz, in seconds.
     */
    private static final double DT = 0.05;
    /**
     * The emitter randoms are drawn once per emitter, in the constructor, and shared by all its
     * particles.
     */
    private static final int[] ER = {Molang.slot("emitter_random_1"), Molang.slot("emitter_random_2"),
            Molang.slot("emitter_random_3"), Molang.slot("emitter_random_4")};

    final BedrockEffect fx;
    final ClientLevel level;
    final double x, y, z;
    /**
     * Particle slots in this array hold the values of whichever particle was bound last.
     */
    final double[] v = new double[Molang.SIZE];
    final RandomSource rnd = RandomSource.m_216327_();
    private final ParticleRenderType type;
    private final double kill;
    private final double[] rndForma = new double[4];
    private boolean rndPendiente;   // la proxima particula hereda los aleatorios usados en su forma
    private double edad;            // segundos del ciclo actual del emisor
    private double acumulado;       // emision continua: fraccion de particula pendiente
    private boolean instantHecho, fin;
    private int vivas;

    BedrockEmitter(BedrockEffect fx, ClientLevel level, double x, double y, double z,
                   Map<String, Float> vars, ParticleRenderType type) {
        this.fx = fx;
        this.level = level;
        this.x = x; this.y = y; this.z = z;
        this.type = type;
        for (Map.Entry<String, Float> e : vars.entrySet())
            v[Molang.slot(e.getKey().toLowerCase())] = e.getValue();
        Float k = vars.get("_kill");
        // Zero or absent means no forced end.
        this.kill = k == null ? 0 : k;
        for (int s : ER) v[s] = rnd.m_188500_();
    }

    private void asignar(BedrockEffect.Asig[] as) {
        for (BedrockEffect.Asig a : as) v[a.slot] = a.e.eval(v);
    }

    /** Carga en {@code v} las variables de la particula antes de evaluar sus expresiones. */
    void bind(BedrockParticle p) {
        // Only during the new particle's constructor: its own randoms become the ones used to
        // place it, so particle_random in its expressions matches its spawn position.
        if (rndPendiente) { System.arraycopy(rndForma, 0, p.rnd, 0, 4); rndPendiente = false; }
        // Ticks to seconds: 30 ticks gives 1.5.
        v[Molang.AGE] = p.getAgeTicks() * DT;
        v[Molang.LIFE] = p.lifeSec;
        v[Molang.R1] = p.rnd[0];
        v[Molang.R2] = p.rnd[1];
        v[Molang.R3] = p.rnd[2];
        v[Molang.R4] = p.rnd[3];
        v[Molang.EAGE] = edad;
        // Runs after the built-ins are loaded so the assignments can read them, and in file order,
        // so later ones see earlier results.
        asignar(fx.porParticula);
    }

    /** Fin forzado: {@code _kill} vencido o cambio de mundo. */
    boolean killed() {
        // Also ends when the client's level is no longer the one this emitter was created in.
        return (kill > 0 && edad >= kill) || Minecraft.m_91087_().f_91073_ != level;
    }

    void particleDied() {
        // The floor keeps a repeated callback from driving the count negative.
        vivas = Math.max(0, vivas - 1);
        BedrockFx.liveAdd(-1);
    }

    /** Un paso de 20 Hz. Devuelve true cuando el emisor termino y no le quedan particulas. */
    boolean tick() {
        if (killed()) fin = true;
        if (!fin) emitir();
        edad += DT;
        // The emitter stays listed until its last particle is gone, because particles still bind
        // through it.
        return fin && vivas <= 0;
    }

    private void emitir() {
        v[Molang.EAGE] = edad;
        double act = fx.activo.eval(v);
        v[Molang.ELIFE] = act;
        // instantHecho ensures at least one emission pass, so an instant burst fires even when
        // active_time is 0 or less.
        if (edad >= act && instantHecho) { fin = true; return; }

        int n = 0;
        float dens = BedrockFx.density();
        switch (fx.ritmo) {
            case INSTANT -> {
                // Example: 10 particles at density 0.45 gives 4.5, which rounds to 5.
                if (!instantHecho) n = (int) Math.round(fx.cantidad.eval(v) * dens);
            }
            case STEADY -> {
                // The fraction carries across ticks: 30 per second × 0.05 gives 1.5, so one
                // particle now, then two next tick.
                acumulado += fx.cantidad.eval(v) * DT * dens;
                n = (int) acumulado;
                acumulado -= n;
                // The cap is max_particles minus living ones. The surplus over the cap is dropped,
                // not carried.
                n = (int) Math.min(n, Math.max(0, fx.maximo.eval(v) - vivas));
            }
        }
        instantHecho = true;
        // Once the global cap is reached, the rest of this tick's particles are dropped.
        for (int i = 0; i < n && BedrockFx.canSpawn(); i++) lanzar();
    }

    /** Elige posicion y direccion segun la forma del emisor y crea una particula. */
    private void lanzar() {
        for (int i = 0; i < 4; i++) rndForma[i] = rnd.m_188500_();
        v[Molang.R1] = rndForma[0]; v[Molang.R2] = rndForma[1];
        v[Molang.R3] = rndForma[2]; v[Molang.R4] = rndForma[3];
        v[Molang.AGE] = 0;
        v[Molang.EAGE] = edad;
        double ox = fx.offset[0].eval(v), oy = fx.offset[1].eval(v), oz = fx.offset[2].eval(v);
        double px = 0, py = 0, pz = 0;
        switch (fx.forma) {
            case SPHERE -> {
                double r = fx.radio.eval(v);
                double dx, dy, dz, l;
                do {
                    dx = rnd.m_188500_() * 2 - 1; dy = rnd.m_188500_() * 2 - 1; dz = rnd.m_188500_() * 2 - 1;
                    l = dx * dx + dy * dy + dz * dz;
                } while (l > 1 || l < 1e-6);
                l = Math.sqrt(l);
                // The cube root spreads points evenly through the volume. With surface only, every
                // point lands at radius r.
                double k = fx.superficie ? r / l : r * Math.cbrt(rnd.m_188500_()) / l;
                px = dx * k; py = dy * k; pz = dz * k;
            }
            case DISC -> {
                double r = fx.radio.eval(v);
                double nx = fx.normal[0].eval(v), ny = fx.normal[1].eval(v), nz = fx.normal[2].eval(v);
                double nl = Math.sqrt(nx * nx + ny * ny + nz * nz);
                if (nl < 1e-9) { nx = 0; ny = 1; nz = 0; } else { nx /= nl; ny /= nl; nz /= nl; }
                // base del plano: a = normal x (eje menos alineado), b = normal x a
                double ax, ay, az;
                // The 0.9 threshold keeps the helper axis from being nearly parallel to the
                // normal, which would leave al close to 0.
                if (Math.abs(ny) < 0.9) { ax = nz; ay = 0; az = -nx; } else { ax = 0; ay = -nz; az = ny; }
                double al = Math.sqrt(ax * ax + ay * ay + az * az);
                ax /= al; ay /= al; az /= al;
                double bx = ny * az - nz * ay, by = nz * ax - nx * az, bz = nx * ay - ny * ax;
                double ang = rnd.m_188500_() * Math.PI * 2;
                // The square root spreads points evenly over the disc's area.
                double d = fx.superficie ? r : r * Math.sqrt(rnd.m_188500_());
                double c = Math.cos(ang) * d, s = Math.sin(ang) * d;
                px = ax * c + bx * s; py = ay * c + by * s; pz = az * c + bz * s;
            }
            default -> { }
        }
        double dx, dy, dz;
        if (fx.sentido == 0) {
            dx = fx.direccion[0].eval(v); dy = fx.direccion[1].eval(v); dz = fx.direccion[2].eval(v);
        } else {
            // Outward or inward follows the spawn offset, so for POINT it is zero.
            dx = px * fx.sentido; dy = py * fx.sentido; dz = pz * fx.sentido;
        }
        double l = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A zero-length vector stays (0,0,0) instead of becoming NaN.
        if (l > 1e-9) { dx /= l; dy /= l; dz /= l; } else { dx = dy = dz = 0; }
        rndPendiente = true;
        BedrockParticle p = new BedrockParticle(this, level, x + ox + px, y + oy + py, z + oz + pz, dx, dy, dz, type);
        // The flag is meant only for the constructor's first bind.
        rndPendiente = false;
        Minecraft.m_91087_().f_91061_.m_107344_(p);
        vivas++;
        BedrockFx.liveAdd(1);
    }
}
