package com.dorbeno.menu;

import com.dorbeno.network.FogataNetwork;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/**
 * Server side only. Each call sends a named effect plus float parameters through FogataNetwork;
 * how it is drawn is decided elsewhere.
 */
public class FogataFx {

    // Los parámetros llegan como pares clave/valor y se envían a los clientes.
    private static void fx(ServerLevel l, String id, double x, double y, double z, Object... kv) {
        // kv alternates String keys and Number values. A trailing odd entry is ignored, a repeated
        // key keeps its last value, and a wrong type throws ClassCastException.
        Map<String, Float> vars = new HashMap<>();
        // Integer arguments such as "rot", 0 are turned into floats here.
        for (int i = 0; i + 1 < kv.length; i += 2) vars.put((String) kv[i], ((Number) kv[i + 1]).floatValue());
        FogataNetwork.fx(l, id, x, y, z, vars);
    }

    /** Arranque del conjuro: todo lo fijo sobre la fogata y el círculo del suelo. */
    public static void inicio(ServerLevel l, Vec3 c) {
        double x = c.f_82479_, y = c.f_82480_, z = c.f_82481_;
        // The floor layers sit at distinct heights from g-0.01 (disco_noche, lowest) to g+0.08, so
        // no two share a plane.
        double g = y + 0.06;

        // círculos del suelo
        fx(l, "res_suelo_anillo", x, g, z,
           "r", 5f, "cr", 0.45f, "cg", 0.90f, "cb", 1f, "t", 20f,
           "rot", 0, "rate", 6, "_kill", 20f);
        fx(l, "res_suelo_arco", x, g + 0.01, z,
           "r", 7f, "cr", 0.55f, "cg", 1f, "cb", 0.6f, "t", 20f,
           "rot", 40, "rate", -14, "_kill", 20f);
        // anillo dorado del suelo
        fx(l, "res_aro_suelo", x, g + 0.02, z,
           "r", 3.5f, "cr", 1f, "cg", 0.85f, "cb", 0.4f, "t", 20f,
           "rot", 0, "rate", 10, "_kill", 20f);
        // marca en el piso
        fx(l, "anillo_fijo", x, g + 0.03, z,
           "r", 9f, "cr", 0.4f, "cg", 0.85f, "cb", 1f, "t", 20f,
           "rot", 0, "rate", 3, "_kill", 20f);
        // halo de piso
        fx(l, "halo", x, g + 0.04, z,
           "r", 10.5f, "cr", 0.55f, "cg", 1f, "cb", 0.85f,
           "t", 20f, "ph", 0, "_kill", 20f);
        // disco de noche bajo todo lo demás
        fx(l, "disco_noche", x, g - 0.01, z,
           "r", 12f, "t", 20f, "_kill", 20f);
        // onda de inicio
        fx(l, "res_onda_suelo", x, g + 0.05, z,
           "r", 9f, "t", 3f, "cr", 0.5f, "cg", 0.95f, "cb", 1f);
        // onda alta de inicio
        fx(l, "res_onda_alta", x, g + 0.5, z,
           "r", 7f, "t", 7f, "cr", 0.6f, "cg", 1f, "cb", 0.9f,
           "rot", 0, "rate", 12, "ph", 0);
        // creciente en el suelo
        fx(l, "res_creciente", x, g + 0.07, z,
           "r", 4.5f, "t", 20f, "al", 0.9f, "rot", 0, "rate", 25, "_kill", 20f);
        // creciente girando en sentido contrario
        fx(l, "creciente", x, g + 0.08, z,
           "r", 3f, "t", 20f, "al", 0.8f, "rot", 90, "rate", -35, "_kill", 20f);

        // cuadrado que sube y baja sobre la fogata
        fx(l, "res_cuadrado", x, g, z,
           "t", 20f, "s0", 0.3f, "w", 2.6f, "y0", 3f, "ytop", 9f,
           "td", 3f, "tu", 8f, "_kill", 20f);

        // disco + aura circular
        fx(l, "res_disco", x, g, z, "r", 2.6f, "spin", 40, "dur", 20f,
           "cr", 0.5f, "cg", 1f, "cb", 0.9f, "_kill", 20f);
        fx(l, "res_aura_circulo", x, g, z, "r", 3.2f, "spin", 70, "dur", 20f,
           "cr", 0.6f, "cg", 1f, "cb", 0.7f, "_kill", 20f);

        // anillo de Saturno girando sobre la fogata
        fx(l, "res_anillo_saturno", x, y + 2.3, z, "r", 3.6f, "spin", 45, "dur", 20f,
           "cr", 0.55f, "cg", 0.95f, "cb", 1f, "_kill", 20f);

        // arcos rodeando la fogata
        fx(l, "arco", x, y + 2, z, "n", 3, "r", 4.0f, "a0", 0, "vel", 30, "rate", 120, "dur", 20f, "_kill", 20f);

        // aire girando alrededor de la escena
        fx(l, "res_aire_orbita", x, y, z, "r", 3.0f, "spin", 1.2f, "rise", 0.45f,
           "life", 5f, "rate", 45, "dur", 20f, "_kill", 20f);
        // aros rotando sobre la fogata
        fx(l, "res_aros_fogata", x, y, z, "rf", 3.6f, "tend", 11.5f, "_kill", 20f);
        fx(l, "res_aros_iniciales", x, y, z, "tend", 11.5f, "_kill", 20f);
        // Four copies stacked at y+1.0, 1.4, 1.8 and 2.2, with tend growing from 3.2 to 3.5.
        for (int i = 0; i < 4; i++) {
            fx(l, "res_anillos_punto", x, y + 1.0 + i * 0.4, z, "tend", 3.2 + i * 0.1, "_kill", 20f);
        }
        // estrellas
        fx(l, "estrellas", x, y, z, "dur", 20f, "_kill", 20f);
        // chispas en cruz
        fx(l, "chispa_cruz", x, y, z, "dur", 20f, "_kill", 20f);
        // partículas suspendidas
        fx(l, "res_suspendidas", x, y, z, "rd", 6f, "hh", 18f,
           "ta", 11.6f, "te", 18f, "tup", 14f, "rate", 35, "dur", 20f, "_kill", 20f);

        // orbe sobre la fogata
        fx(l, "orbe", x, y + 2.2, z, "s", 2.2f, "t", 20f, "_kill", 20f);
        fx(l, "destello_c", x, y + 2.2, z, "s", 3.5f, "t", 6f);
        fx(l, "res_destello", x, y + 1.5, z, "s", 3f, "t", 2f, "cr", 1f, "cg", 0.9f, "cb", 0.5f);
        // estrella a la altura del pecho
        fx(l, "res_estrella", x, y + 2, z, "s", 2.5f, "t", 3f);
        // punto brillante sobre la fogata
        fx(l, "res_punto", x, y + 2.2, z, "s", 1.6f, "t", 20f, "_kill", 20f);
        // ceniza cayendo
        fx(l, "res_ceniza", x, y, z);
        fx(l, "res_brillo", x, y, z, "s", 2.2f, "t", 11.6f, "hh", 20f, "te", 5f);
        fx(l, "res_brillo_nucleo", x, y, z, "s", 1f, "t", 11.6f, "hh", 20f, "te", 5f);
        fx(l, "res_brillo_halo", x, y, z, "s", 4f, "t", 11.6f, "hh", 20f, "te", 5f);
        fx(l, "res_brillo_rayos", x, y, z, "s", 6f, "t", 11.6f, "hh", 20f, "te", 5f);

        // partículas vanilla de apoyo
        l.m_8767_(ParticleTypes.f_123810_, x, y + 1, z, 20, 1.2, 1.0, 1.2, 0.05);
    }

    /** Efectos periódicos durante la ceremonia y el descenso del orbe. */
    public static void tick(ServerLevel l, Vec3 c, int tick, int total) {
        double x = c.f_82479_, y = c.f_82480_, z = c.f_82481_;
        double g = y + 0.06;

        // onda de energía cada 2 segundos, más grande cada 4
        if (tick > 0 && tick % 40 == 0) {
            fx(l, "res_onda_suelo", x, g + 0.05, z,
               "r", 8f + (tick % 80 == 0 ? 2 : 0), "t", 3f, "cr", 0.5f, "cg", 0.95f, "cb", 1f);
        }
        // destellos + estrellas
        if (tick > 0 && tick % 30 == 0) {
            fx(l, "res_destello", x, y + 1.5, z, "s", 2.5f, "t", 1.6f, "cr", 0.6f, "cg", 1f, "cb", 0.9f);
            // Math.cos and Math.sin take the tick as radians, so each star lands at a scattered
            // point on a radius-2 circle.
            fx(l, "res_estrella", x + Math.cos(tick) * 2, y + 2.5, z + Math.sin(tick) * 2, "s", 1.8f, "t", 2.4f);
        }
        // ceniza cada 3 s
        if (tick > 0 && tick % 60 == 0) fx(l, "res_ceniza", x, y, z);
        // punto y anillos cada 5 s
        if (tick > 0 && tick % 100 == 0) fx(l, "res_punto", x, y + 2.2, z, "s", 2f, "t", 3f);
        if (tick > 0 && tick % 100 == 0) for (int i = 0; i < 2; i++) fx(l, "res_anillos_punto", x, y + 1.0, z, "tend", 3.2f);

        // el orbe empieza a bajar desde 20 bloques de altura
        if (tick == 232) {
            fx(l, "res_destello", x, y + 20 + 1, z, "s", 6f, "t", 2.5f, "cr", 1f, "cg", 0.95f, "cb", 0.6f);
            fx(l, "res_estrella", x, y + 20 + 1, z, "s", 5f, "t", 3f);
            fx(l, "res_onda_alta", x, y + 20, z, "r", 10f, "t", 6f, "cr", 0.7f, "cg", 1f, "cb", 1f,
               "rot", 0, "rate", 20, "ph", 30);
        }
        // trayectoria del orbe hasta el punto de aterrizaje
        if (tick > 232 && tick < 272 && tick % 4 == 0) {
            // k runs from 0.1 at tick 236 to 0.9 at tick 268. At tick 252, k=0.5 puts the point 2
            // blocks east and 10 up. The path ends at the fogata's height, not at the height
            // chosen for aterrizaje.
            double k = (tick - 232) / 40.0;
            fx(l, "res_punto", x + k * 4.0, y + (1.0 - k) * 20.0, z, "s", 1.2f, "t", 1.5f);
        }
    }

    /** El orbe impacta en el suelo a 4 bloques. */
    public static void impacto(ServerLevel l, Vec3 p) {
        // p is the landing point chosen by FogataCeremonia, not the fogata.
        double x = p.f_82479_, y = p.f_82480_, z = p.f_82481_;
        double g = y + 0.06;
        fx(l, "res_onda_suelo", x, g, z, "r", 6f, "t", 2.5f, "cr", 1f, "cg", 0.9f, "cb", 0.5f);
        fx(l, "res_onda_suelo", x, g + 0.01, z, "r", 10f, "t", 3.5f, "cr", 0.5f, "cg", 1f, "cb", 1f);
        fx(l, "res_destello", x, y + 1, z, "s", 4f, "t", 2f, "cr", 1f, "cg", 0.95f, "cb", 0.7f);
        fx(l, "res_estrella", x, y + 1.5, z, "s", 3f, "t", 2.5f);
        fx(l, "res_ceniza", x, y, z);
        // anillo dorado en el suelo bajo el orbe
        fx(l, "res_suelo_anillo", x, g + 0.02, z,
           "r", 3f, "cr", 1f, "cg", 0.9f, "cb", 0.5f, "t", 6f, "rot", 0, "rate", 30);
        // aros bajo el punto de impacto
        fx(l, "res_aros_fogata", x, y - 1, z, "rf", 2.5f, "tend", 5f);
    }

    /** El muerto reaparece en el punto de aterrizaje. */
    public static void finale(ServerLevel l, Vec3 p) {
        // Called after the player is moved to p, so these effects surround the revived player.
        double x = p.f_82479_, y = p.f_82480_, z = p.f_82481_;
        double g = y + 0.06;
        fx(l, "res_destello", x, y + 1, z, "s", 5f, "t", 2.5f, "cr", 1f, "cg", 1f, "cb", 0.8f);
        fx(l, "res_destello", x, y + 1.6, z, "s", 3f, "t", 3.5f, "cr", 0.5f, "cg", 1f, "cb", 0.9f);
        fx(l, "destello_c", x, y + 1.2, z, "s", 5f, "t", 3f);
        fx(l, "orbe", x, y + 1.2, z, "s", 3f, "t", 3.5f);
        // estrella + ondas
        fx(l, "res_estrella", x, y + 1.5, z, "s", 4f, "t", 3f);
        fx(l, "res_onda_suelo", x, g, z, "r", 8f, "t", 3f, "cr", 0.6f, "cg", 1f, "cb", 1f);
        fx(l, "res_onda_alta", x, g + 0.4, z, "r", 6f, "t", 5f, "cr", 1f, "cg", 0.95f, "cb", 0.6f, "rot", 0, "rate", 25, "ph", 0);
        fx(l, "res_suelo_anillo", x, g + 0.02, z,
           "r", 5f, "cr", 0.5f, "cg", 1f, "cb", 0.8f, "t", 6f, "rot", 0, "rate", 20);
        fx(l, "res_creciente", x, g + 0.03, z, "r", 4f, "t", 5f, "al", 0.9f, "rot", 0, "rate", 40);
        fx(l, "res_ceniza", x, y, z);
        // aire, anillo y anillos de puntos en el aterrizaje
        fx(l, "res_aire_orbita", x, y, z, "r", 1.8f, "spin", 1.5f, "rise", 0.6f, "life", 4f, "rate", 50, "dur", 3f);
        fx(l, "res_anillo_saturno", x, y + 1, z, "r", 2.2f, "spin", 90, "dur", 3f, "cr", 1f, "cg", 0.95f, "cb", 0.6f);
        for (int i = 0; i < 3; i++) fx(l, "res_anillos_punto", x, y + 0.8 + i * 0.5, z, "tend", 3.2f);
        l.m_8767_(ParticleTypes.f_123767_, x, y + 1, z, 40, 0.8, 1.2, 0.8, 0.15);
    }
}
