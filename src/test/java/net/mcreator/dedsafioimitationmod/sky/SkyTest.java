/*
 * Runs one /skyreviil session through Game: Start plays sky_start and chats, 164 ticks later start
 * frames are drawn, and one more tick gives sky_loop and loop frames. Stop runs the stop frames to
 * frame_0165, and then the sky goes idle, drawing nothing and sending no packet to players who
 * join later.
 */
package net.mcreator.dedsafioimitationmod.sky;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.systems.RenderSystem;

import standin.Game;

/** /skyreviil Start|Stop drives every client's sky through START -> LOOP -> STOP -> IDLE. */
class SkyTest {

    /**
     * Joins the lines RenderSystem recorded since the last frame began, so each check sees only
     * the latest frame.
     */
    private static String drawn() { return String.join("\n", RenderSystem.DRAWN); }

    @Test
    void skyreviilStartsLoopsAndStopsTheSky() {
        Game g = new Game();
        String out = g.run("/skyreviil Start").toString();
        assertTrue(out.contains("[sound] dedsafiosky:sky_start") && out.contains("SkyReviil iniciado"), out);
        g.run("tick 164");
        assertTrue(drawn().contains("textures/animation/start/frame_0001.png"), drawn());
        assertTrue(g.run("tick 1").contains("[sound] dedsafiosky:sky_loop"));
        assertTrue(drawn().contains("textures/animation/loop/frame_0001.png"), drawn());
        assertTrue(g.run("join Bob").contains("[packet to Bob] SkyPacket"));
        out = g.run("/skyreviil Stop").toString();
        assertTrue(out.contains("[sound] dedsafiosky:sky_start") && out.contains("[packet to Bob] SkyPacket") && out.contains("SkyReviil detenido"), out);
        g.run("tick 164");
        assertTrue(drawn().contains("textures/animation/stop/frame_0165.png"), drawn());
        g.run("tick 1");
        assertEquals(0, RenderSystem.draws);
        assertTrue(g.run("join Ann").stream().noneMatch(l -> l.contains("SkyPacket")));
        assertEquals("[[chat] Usa: /skyreviil Start o /skyreviil Stop]", g.run("/skyreviil hola").toString());
        // Cid joins with 1 as the second argument, and for Cid the command does not parse at all.
        g.run("join Cid 1");
        g.run("as Cid");
        assertTrue(g.run("/skyreviil Start").get(0).contains("Unknown or incomplete command"));
    }
}
