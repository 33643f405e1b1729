/*
 * Drives a whole Game through scripted commands and ticks, then checks the client side of the
 * fogata ceremony by reading the "look" text dump and the list that g.mc.f_91061_.all() returns.
 * The first test runs a full revival and checks that the fog, Bedrock particles and textures turn
 * up and that the fog later clears. The second calls BedrockFx.play directly to check the
 * emitters' burst size, lifetime, motion and fog control. The third spawns one particle of each of
 * the ten fogata types and follows their size, position and lifetime.
 */
package com.dorbeno.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.dorbeno.client.particle.FogataParticle;
import com.dorbeno.client.particle.bedrock.BedrockFx;
import com.dorbeno.client.particle.bedrock.BedrockParticle;
import com.dorbeno.registry.ModParticles;

import net.minecraft.client.particle.Particle;
import net.minecraftforge.registries.RegistryObject;
import standin.Game;

/** The ceremony's Bedrock effects and fog on the client, the fogata particles. */
class FogataClientTest {
    /**
     * Each call runs a fresh "look" command and joins its output lines, so the text reflects the
     * world at the current tick only.
     */
    private static String look(Game g) { return String.join("\n", g.run("look")); }

    /**
     * Counts the entries of the all() list that are instances of the given class, so
     * BedrockParticle counts leave other particle kinds out.
     */
    private static long count(Game g, Class<?> c) { return g.mc.f_91061_.all().stream().filter(c::isInstance).count(); }

    @Test
    void theCeremonyEffectsAndFogReachTheClient() {
        Game g = new Game();
        // Bob must die first so there is someone to revive; Dev then holds the resurrection fork
        // when issuing the revive command.
        for (String l : List.of("summon dorbeno:fogata 3 64 3", "join Bob", "as Bob", "die", "as Dev",
                "give dorbeno:tenedor_de_la_resurreccion", "/fogatarevivir 1")) g.run(l);
        // After 300 ticks the ceremony is still running, so the fog is black, its range is capped
        // at 18.9 blocks and it is tagged as the mod's own.
        g.tick(300);
        String l = look(g);
        assertTrue(l.contains("fog: color 0.00,0.00,0.00; sky 0.0..18.9 SPHERE (mod); terrain 0.0..18.9 SPHERE (mod)"), l);
        assertTrue(count(g, BedrockParticle.class) > 100, l);
        assertTrue(l.contains("draw QUADS particle") && l.contains("tex0=dorbeno:textures/particle/bedrock/chispa.png"), l);
        assertFalse(l.lines().anyMatch(x -> x.startsWith("missing") && x.contains("dorbeno:")), l);
        // 500 more ticks let the ceremony end, and the fog returns to the normal sky colour and a
        // 192-block range.
        g.tick(500);
        assertTrue(look(g).contains("fog: color 0.75,0.85,1.00; sky 0.0..192.0 SPHERE; terrain"));
    }

    @Test
    void bedrockEmittersFollowTheirRulesAndTheLiveCap() {
        Game g = new Game();
        Map<String, Float> lluvia = Map.of("rate", 1e6f, "dur", 1f, "rd", 2f, "te", 3f, "tup", 1f, "hh", 1f);
        // Twelve bursts of 400 particles each would make 4800, more than the live count the next
        // assertion allows.
        for (int i = 0; i < 12; i++) BedrockFx.play("res_suspendidas", 0.5, 70, 0.5, lluvia);
        g.tick(3);
        assertEquals(4500, count(g, BedrockParticle.class));   // 12 x 400 capped by MAX_LIVE
        g.tick(120);
        assertEquals(0, count(g, BedrockParticle.class));
        // After 120 ticks the first bursts have all died, so a new burst is no longer blocked by
        // the cap.
        BedrockFx.play("res_suspendidas", 0.5, 70, 0.5, lluvia); // the live count came back down
        BedrockFx.play("res_ceniza", 0.5, 70, 0.5, Map.of());
        g.tick(1);
        // The density is read one tick after the ceniza emitter starts because its particle count
        // scales with it.
        float densidad = BedrockFx.density();
        g.tick(1);
        // The expected count is one full burst of 400 plus the ceniza particles, 30 scaled by the
        // density and rounded, so a density of 0.5 gives 415.
        assertEquals(400 + Math.round(30 * densidad), count(g, BedrockParticle.class));
        g.tick(120);

        // Although dur is 20 and te is 30, the _kill value must leave no particle alive after 15
        // ticks.
        BedrockFx.play("res_suspendidas", 0.5, 70, 0.5, Map.of("rate", 100f, "dur", 20f, "rd", 2f, "te", 30f, "tup", 1f, "hh", 1f, "_kill", 0.5f));
        g.tick(5);
        assertTrue(count(g, BedrockParticle.class) > 0);
        g.tick(10);
        assertEquals(0, count(g, BedrockParticle.class));

        // Molang motion: y = lerp(y0, ytop, clamp((age - td) / tu)), size lerp(s0, w, ...)
        BedrockFx.play("res_cuadrado", 0.5, 64, 0.5, Map.of("t", 4f, "td", 1f, "tu", 1f, "y0", 10f, "ytop", 20f, "s0", 1f, "w", 3f));
        g.tick(10);
        Particle p = g.mc.f_91061_.all().get(0);
        // The emitter sits at y 64, so a y0 of 10 puts the particle's centre at 74 while it is
        // still early in its life.
        assertEquals(74, p.m_107277_().getCenter().y, 1e-6);
        g.tick(40);
        // Once age passes td plus tu the clamp reaches 1, and the centre rests at 64 plus ytop,
        // which is 84.
        assertEquals(84, p.m_107277_().getCenter().y, 1e-6);
        // With w at 3 the box is 2 × (3 × 1.5 + 0.1) = 9.2 blocks wide.
        assertEquals(2 * (3 * 1.5 + 0.1), p.m_107277_().maxX - p.m_107277_().minX, 1e-6);
        g.tick(60);
        assertFalse(p.m_107276_());

        // The _noche emitter drives the fog rather than drawing particles; "on" set to 1 starts
        // the fade toward black.
        BedrockFx.play("_noche", 0.5, 64, 0.5, Map.of("on", 1f, "r", 15f));
        g.tick(15);
        // Halfway through the fade the colour channels are somewhere between 0.1 and 0.6, and the
        // fog is already tagged as the mod's.
        assertTrue(g.mc.fog.matches("color 0\\.[1-6]\\d,.*SPHERE \\(mod\\).*"), g.mc.fog);
        g.tick(20);
        assertTrue(g.mc.fog.startsWith("color 0.00,0.00,0.00; sky 0.0..16.6 SPHERE (mod)"), g.mc.fog);
        // Setting "on" to 0 reverses the fade, and after 45 ticks the mod no longer controls the
        // fog.
        BedrockFx.play("_noche", 0.5, 64, 0.5, Map.of("on", 0f));
        g.tick(45);
        assertFalse(g.mc.fog.contains("(mod)"), g.mc.fog);
    }

    @Test
    void theTenFogataParticleTypesTickAndRender() {
        Game g = new Game();
        List<RegistryObject<?>> types = List.of(ModParticles.GLOW, ModParticles.RING, ModParticles.SPARK, ModParticles.CRUZ,
                ModParticles.BEAM, ModParticles.RAYOS, ModParticles.CRECIENTE, ModParticles.ANILLO_GRUESO,
                ModParticles.CIRCULO_ORBITAL, ModParticles.ARO_PUNTO);
        for (RegistryObject<?> t : types)
            g.mc.f_91061_.m_107370_((net.minecraft.core.particles.ParticleOptions) t.get(), 0.5, 66, 3.5, 5, 0.1, 0);
        g.tick(1);
        String l = look(g);
        // BILLBOARD x5 (4 vertices), FLAT x4 and BEAM x1 (8, both faces)
        assertTrue(l.contains("particles: 10 live [PARTICLE_SHEET_TRANSLUCENT x10]") && l.contains("x60 shader=particle"), l);
        assertFalse(l.lines().anyMatch(x -> x.startsWith("missing") && x.contains("dorbeno:")), l);
        FogataParticle glow = (FogataParticle) g.mc.f_91061_.all().get(0), ring = (FogataParticle) g.mc.f_91061_.all().get(1);
        assertTrue(glow.toString().endsWith("sprite dorbeno:textures/particle/fogata_glow.png"));
        g.tick(28);
        // The ring grows from 0.3 to its end size of 5 over 30 ticks, so after 28 ticks it
        // measures 0.3 + 4.7 × 28 / 30 ≈ 4.687.
        assertEquals(0.3 + 4.7 * 28 / 30, ring.m_5902_(1f), 1e-4);             // FLAT: xd is the end size, and it stays put
        assertEquals(ring.m_107277_().getCenter().x, 0.5, 1e-9);
        // The glow starts at y 66 and rises at 0.1 per tick, so after 29 ticks its box lies above
        // 68.
        assertTrue(glow.m_107277_().minY > 68);               // BILLBOARD moves with its speed
        g.tick(30);
        // After 59 ticks every one of the ten particles has expired.
        assertEquals(0, g.mc.f_91061_.count());
    }
}
