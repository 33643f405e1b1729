package com.dorbeno.menu;

import com.dorbeno.network.FogataNetwork;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

/** Secuencia de efectos de la ceremonia de resurrección de la fogata, emitida tick a tick. */
public class FogataFx {

    // ===== TIEMPOS (segundos) =====
    public static final double ALTURA_LUZ = 20.0; // altura de la luz sobre la fogata
    public static final double T_CUAD = 2.0;           // cuadrado en el cielo (y = 9.5)
    public static final double T_CUAD_SUELO = 3.0;     // onda de choque y círculos del suelo
    public static final double T_SUELO = 7.5;          // aros del suelo, crecientes y grietas
    public static final double T_JUG = 14.0;           // ondas altas + brillo
    public static final double T_EXP = T_JUG + 11.5;
    public static final double T_TOTAL = 35.0;         // duración total

    private static final double H_PUNTO = 9.5;           // altura del cuadrado en el cielo
    private static final double H_CIRCULO = 25.0;        // altura de las ondas altas
    private static final double CIAN[] = {0.3, 1.0, 1.0};   // cian fosforescente
    private static final double LIMA[] = {0.85, 1.0, 0.3};  // lima fosforescente

    public static final double ALTURA_ARO_CIELO = 70.0;
    public static final double R_AURORA = 14.0;
    public static final double T_AZUL = 9.0;

    public static void noche(ServerLevel level, Vec3 base, boolean on) {
        // vars carry only floats, so the boolean is sent as 1 or 0.
        fx(level, "_noche", base.f_82479_, base.f_82480_, base.f_82481_, "on", on ? 1 : 0, "r", 15);
    }

    /**
     * Converts seconds to ticks at 20 per second, rounded. For example, seg(7.5) is 150 and
     * seg(25.7) is 514. tick() tests each cue with ==, so a cue fires only if tick is called with
     * that exact value.
     */
    private static int seg(double s) { return (int)Math.round(s * 20.0); }

    // Los emisores de CIELO (muy lejanos) se ven desde cualquier distancia
    private static final Set<String> CIELO = Set.of("res_aro_cielo","halo","res_punto","res_cuadrado","res_onda_alta",
            "res_brillo","res_brillo_nucleo","res_brillo_halo","res_brillo_rayos","res_estrella");

    private static void fx(ServerLevel level, String id, double x, double y, double z, Object... kv) {
        // Only ids listed in CIELO get the flag set. A new sky emitter must be added there, or it
        // goes out with false.
        enviarFx(level, id, CIELO.contains(id), x, y, z, kv);
    }

    private static void enviarFx(ServerLevel level, String id, boolean todos, double x, double y, double z, Object... kv) {
        Map<String, Float> vars = new HashMap<>();
        // kv is read as name/value pairs. An odd trailing element is ignored. A later duplicate
        // key overwrites an earlier one. A key that is not a String, or a value that is not a
        // Number, throws ClassCastException.
        for (int i = 0; i + 1 < kv.length; i += 2) vars.put((String)kv[i], ((Number)kv[i+1]).floatValue());
        FogataNetwork.fx(level, id, x, y, z, vars, todos);
    }

    private static void fxSobre(ServerLevel level, Vec3 base, String id, double dy, Object... kv) {
        fx(level, id, base.f_82479_, base.f_82480_ + dy, base.f_82481_, kv);
    }

    /**
     * The colour is appended after kv, so an explicit "cr", "cg" or "cb" in kv is overwritten when
     * the map is built. c needs at least three entries. For example, cat(CIAN, "r", 5) gives "r",
     * 5, "cr", 0.3, "cg", 1.0, "cb", 1.0.
     */
    private static Object[] cat(double[] c, Object... kv) {
        Object[] out = new Object[kv.length + 6];
        System.arraycopy(kv, 0, out, 0, kv.length);
        out[kv.length] = "cr";  out[kv.length+1] = c[0];
        out[kv.length+2] = "cg"; out[kv.length+3] = c[1];
        out[kv.length+4] = "cb"; out[kv.length+5] = c[2];
        return out;
    }

    private static void sonido(ServerLevel level, Vec3 base, SoundEvent s, float vol, float pitch) {
        // Volume is doubled, so 2f is played at 4f.
        level.m_6263_(null, base.f_82479_, base.f_82480_, base.f_82481_, s, SoundSource.AMBIENT, vol * 2.0f, pitch);
    }

    // El color lo decide el radio del anillo: r=8 y 15 cian, el resto lima.
    private static double[] colAnillo(double r) {
        // This is an exact double comparison. Only radii of exactly 8.0 or 15.0 get cyan, so the
        // 12.0 and 16.5 rings are lime.
        return (r==8 || r==15) ? CIAN : LIMA;
    }

    // Anillo del suelo a y=0.05, con color según el radio.
    private static void anilloSuelo(ServerLevel level, Vec3 base, String id, double r, double t, double rot, double rate) {
        fxSobre(level, base, id, 0.05, cat(colAnillo(r), "r", r, "t", t, "rot", rot, "rate", rate));
    }

    // Disco, anillos fijos, estrellas y arcos del suelo; solo cambia la duración de los anillos.
    private static void circulosSuelo(ServerLevel level, Vec3 base, double dur) {
        fxSobre(level, base, "disco_noche", 0.03, "r", 20, "t", 20);
        anilloSuelo(level, base, "anillo_fijo", 8.0, dur, 0, 42.0);
        anilloSuelo(level, base, "anillo_fijo", 15.0, dur, 0, -32.0);
        fxSobre(level, base, "estrellas", 0.0, "dur", 21);
        fxSobre(level, base, "chispa_cruz", 0.0, "dur", 20);
        fxSobre(level, base, "arco", 0.12, "r", 4, "n", 3, "vel", 52, "a0", 0, "rate", 480, "dur", 20);
        fxSobre(level, base, "arco", 0.2, "r", 5.2, "n", 2, "vel", -36, "a0", 90, "rate", 360, "dur", 20);
    }

    /** Emite los efectos que tocan en este tick de la ceremonia. */
    public static void tick(ServerLevel level, Vec3 base, int t, List<Vec3> caidas) {
        // ===== t=0: punto y aros del cielo =====
        if (t == seg(0)) {
            sonido(level, base, SoundEvents.f_11736_, 2f, 0.7f);
            fxSobre(level, base, "res_punto", H_PUNTO, "s", 1.3, "t", 35.0);
            fxSobre(level, base, "res_aro_cielo", ALTURA_ARO_CIELO, cat(CIAN, "r", 30, "t", 35.0, "rot", 0f, "rate", 7.0));
            fxSobre(level, base, "res_aro_cielo", ALTURA_ARO_CIELO + 0.5, cat(LIMA, "r", 21, "t", 33.5, "rot", 90f, "rate", -11.0));
        }

        // Aurora cada 30 ticks entre t=3 y t=34
        if (t >= seg(T_CUAD_SUELO) && t < seg(34)) {
            // Fires at ticks 60, 90, …, 660, which is 21 auroras. seg(34) = 680 is excluded.
            if ((t - seg(T_CUAD_SUELO)) % 30 == 0) fxSobre(level, base, "res_aurora", 0, "rf", 15.5, "t", 2.4);
        }

        // Halos verde-azul y verde-limón que crecen y giran alrededor del punto del cielo
        for (int k = 0; k < 16; k++) {
            // 0.55 s is exactly 11 ticks, so k = 0..15 hit distinct ticks 10, 21, …, 175.
            if (t == seg(0.5 + k * 0.55)) {
                // Scale goes from 0.2 at k = 0 and reaches 1.0 from k = 8 on.
                double grow = Math.min(1.0, (k + 2) / 10.0);
                fxSobre(level, base, "halo", H_PUNTO, cat(new double[]{0.20, 1.0, 0.95}, "r", 2.2 * grow, "t", 1.4, "ph", k * 40));
                fxSobre(level, base, "halo", H_PUNTO, cat(new double[]{0.85, 1.0, 0.20}, "r", 3.4 * grow, "t", 1.4, "ph", k * 70));
                // The colour alternates with k: cyan on odd k, lime on even k.
                fxSobre(level, base, "halo", H_PUNTO + 0.3, cat(k % 2 == 1 ? new double[]{0.20, 1.0, 0.95} : new double[]{0.85, 1.0, 0.20}, "r", 4.6 * grow, "t", 1.4, "ph", k * 25));
            }
        }

        // ===== t=2.0: cuadrado del cielo =====
        if (t == seg(T_CUAD)) {
            sonido(level, base, SoundEvents.f_11868_, 2f, 0.8f);
          fxSobre(level, base, "res_cuadrado", 0.0, "t", 2.2, "td", 1.0, "tu", 1.2, "y0", H_PUNTO, "ytop", 26.0, "s0", 0.45, "w", 13);
        }

        // ===== t=3.0: onda de choque + círculos del suelo =====
        if (t == seg(T_CUAD_SUELO)) {
            sonido(level, base, SoundEvents.f_11913_, 1f, 0.7f);
            fxSobre(level, base, "res_onda_suelo", 0.1, cat(CIAN, "r", 12.6, "t", 1.1));
            fxSobre(level, base, "res_destello", 1.0, cat(CIAN, "s", 9, "t", 0.8));
            circulosSuelo(level, base, 31.5);

            fxSobre(level, base, "res_suspendidas", 0.0, "tup", 1.2, "rd", 16, "rate", 1375, "dur", 32, "ta", 12.2, "te", 22.7, "hh", 21.2);
            // polvo de aire en órbita sobre la fogata
            fxSobre(level, base, "res_aire_orbita", 1.0, "dur", 32, "rate", 95, "r", 5.8, "spin", 0.18, "rise", 0.18, "life", 5.0);
        }

        // ===== t=7.5: aros del suelo, crecientes y grietas =====
        if (t == seg(T_SUELO)) {
            sonido(level, base, SoundEvents.f_11739_, 2f, 0.9f);
            double dur = 27;
            anilloSuelo(level, base, "res_aro_suelo", 12.0, dur, 0, 34.0);
            anilloSuelo(level, base, "res_aro_suelo", 16.5, dur, 0, -26.0);
            fxSobre(level, base, "creciente", 0.06, "r", 8.8, "t", dur, "al", 0.95, "rot", 0f, "rate", 30.0);
            fxSobre(level, base, "creciente", 0.07, "r", 8.1, "t", dur, "al", 0.85, "rot", 180f, "rate", -24.0);
            fxSobre(level, base, "res_punto", 2.3, "s", 0.9, "t", dur);
            fxSobre(level, base, "res_aros_fogata", 0, "tend", dur, "rf", 3.3);
            sonido(level, base, SoundEvents.f_11913_, 1f, 0.5f);
            fxSobre(level, base, "res_grieta", 0.06, "r", 11.0, "t", dur, "tg", 1.6);
            fxSobre(level, base, "res_grieta", 0.07, "r", 7.0, "t", dur, "tg", 1.1, "rot", 25f);
        }

        // ===== t=9.0: fuego azul =====
        if (t == seg(T_AZUL)) {
            sonido(level, base, SoundEvents.f_11874_, 2f, 0.6f);
            sonido(level, base, SoundEvents.f_11705_, 1.5f, 0.5f);
            fxSobre(level, base, "res_fuego_azul", 0.1, "r", 9.5, "t", 25.0);
        }
        // ===== t=14.0: ondas altas =====
        if (t == seg(T_JUG)) {
            sonido(level, base, SoundEvents.f_12513_, 2f, 0.8f);
            double tCirc = 14.0;
            fxSobre(level, base, "res_onda_alta", H_CIRCULO, "r", 10.0, "t", tCirc, "rot", 0f, "rate", 16.0, "ph", 0, "cr", 0.35, "cg", 1.0, "cb", 1.0);
            fxSobre(level, base, "res_onda_alta", H_CIRCULO + 0.2, "r", 8.2, "t", tCirc, "rot", 120f, "rate", -23.0, "ph", 90f, "cr", 0.85, "cg", 1.0, "cb", 0.35);
        }
        // 4 ticks después: brillo con núcleo, halo y rayos
        if (t == seg(T_JUG) + 4) {
            double tB = 13.3;
            fxSobre(level, base, "res_brillo", 0, "s", 4.0, "t", tB, "te", 11.5, "hh", 20.0);
            fxSobre(level, base, "res_brillo_nucleo", 0, "s", 1.7, "t", tB, "te", 11.5, "hh", 20.0);
            fxSobre(level, base, "res_brillo_halo", 0, "s", 12, "t", tB, "te", 11.5, "hh", 20.0);
            fxSobre(level, base, "res_brillo_rayos", 0, "s", 15, "t", tB, "te", 11.5, "hh", 20.0);
        }
        // ===== t=25.7: destello y estrella en lo alto de la luz =====
        if (t == seg(25.7)) {
            sonido(level, base, SoundEvents.f_11862_, 2f, 0.8f);
            // This sends true directly, because "res_destello" is not in CIELO. The ground flash
            // at T_CUAD_SUELO goes through fx and is sent with false.
            enviarFx(level, "res_destello", true, base.f_82479_, base.f_82480_ + ALTURA_LUZ + 1.2, base.f_82481_, cat(LIMA, "s", 26, "t", 1.2));
            {
                fx(level, "res_estrella", base.f_82479_, base.f_82480_ + ALTURA_LUZ + 1.2, base.f_82481_,
                    "s", 12, "t", 1.2);
            }
        }
        // ===== t=27.5: onda de choque en cada punto de caída =====
        if (t == seg(27.5)) {
            sonido(level, base, SoundEvents.f_11913_, 1f, 0.8f);
            // Runs only at tick 550. An empty list plays just the sound. A null list throws.
            for (Vec3 c : caidas) {
                fx(level, "res_onda_suelo", c.f_82479_, c.f_82480_ + 0.1, c.f_82481_, cat(CIAN, "r", 5, "t", 1.2));
                fx(level, "res_ceniza", c.f_82479_, c.f_82480_ + 0.3, c.f_82481_);
                fx(level, "res_grieta", c.f_82479_, c.f_82480_ + 0.06, c.f_82481_, "r", 3.4, "t", 6.0, "tg", 0.5); // cada caída rompe el piso en su sitio
            }
        }

}
}
