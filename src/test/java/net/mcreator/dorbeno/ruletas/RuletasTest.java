/*
 * Tests the roulettes end to end through Game. Menu buttons are clicked by screen coordinates to
 * choose a kind, target, title, message, colour and place. The server then plays a sound and sends
 * Bob packets, and the client's HUD and chat show the animation and later the notice. The class
 * also covers who may spin, the RuletaType timing values, and the notice's four places with the
 * hide key. Other test classes import run() from here.
 */
package net.mcreator.dorbeno.ruletas;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.dorbeno.ruletas.client.RuletasClient;
import net.mcreator.dorbeno.ruletas.client.RuletasScreen;
import standin.Game;

/** /ruletas opens the menu; each kind of roulette spins and its notice arrives; the client shows it. */
class RuletasTest {
    /** Runs the lines; all that came back, one line each. */
    static String run(Game g, String... lines) {
        // Joins the output of every line, each followed by a newline, so one string can be
        // compared with several steps' output.
        StringBuilder b = new StringBuilder();
        for (String l : lines) g.run(l).forEach(s -> b.append(s).append('\n'));
        return b.toString();
    }

    @Test
    void theMenuSpinsEachKindOfRoulette() {
        Game g = new Game();
        g.run("join Bob 0");
        g.run("/ruletas");
        assertInstanceOf(RuletasScreen.class, g.mc.f_91080_);
        // ROJO for everyone: typed title and message, colour Morado, place "Title (centro)"
        String out = run(g, "click 30 125", "type hola", "click 30 149", "type msg", "click 220 175", "click 30 200", "click 160 40");
        assertNull(g.mc.f_91080_);
        // Strips the packets to Bob so only Dev's local sound is left to compare.
        assertEquals("[sound] dorbeno:ruleta\n", out.replace("[packet to Bob] RuletasNet$AnimMsg\n", "").replace("[packet to Bob] RuletasNet$SoundMsg\n", ""));
        assertTrue(run(g, "tick 1", "look").contains("hud: blit dorbeno:textures/screens/ruletas/roja/frame_1.png"));
        // 1 + 278 = 279 ticks, so the next tick is tick 280, where the red extra animation and the
        // reviil sound start.
        assertEquals("", run(g, "tick 278")); // the extra after extraStartTicks(), the notice after totalTicks()
        out = run(g, "tick 1", "look");
        assertTrue(out.contains("[sound] dorbeno:reviil\n[packet to Bob] RuletasNet$AnimMsg") && out.contains("ruletas/roja/reviil/frame_1.png"), out);
        // 280 + 1 + 99 = 380 ticks, so the next tick reaches totalTicks() and brings the notice.
        assertEquals("", run(g, "tick 99"));
        out = run(g, "tick 1", "look");
        assertTrue(out.contains("[chat] HOLA:\nmsg\n[packet to Bob] RuletasNet$NoticeMsg") && out.contains("hud: HOLA\nhud: msg"), out);
        // Morado is drawn as colour #aa55ff in the HUD text.
        assertTrue(g.mc.lastHud.drawn.stream().anyMatch(d -> d.startsWith("text \"HOLA\"") && d.contains("#aa55ff")));
        // VERDE for Bob only, blank title, place back to the toast
        g.run("/ruletas");
        // The title stays blank, and 210 ticks is VERDE's totalTicks(), so the notice arrives
        // within this same run.
        out = run(g, "click 30 173", "type Bob", "click 30 200", "click 30 200", "click 30 200", "click 30 95", "tick 210");
        // Only Bob is targeted, so Bob gets the packets and Dev gets no chat line.
        assertTrue(out.endsWith("[packet to Bob] RuletasNet$SoundMsg\n[packet to Bob] RuletasNet$NoticeMsg\n") && !out.contains("[chat]"), out);
        // MUERTE: its own GIF and sound
        g.run("/ruletas");
        assertEquals("[sound] dorbeno:muerte\n", run(g, "click 160 95").replace("[packet to Bob] RuletasNet$AnimMsg\n", ""));
        assertTrue(run(g, "tick 1", "look").contains("blit dorbeno:gif/dorbeno_textures/screens/muerte/muerte.gif/0"));
        // 120 ticks is MUERTE's total, after which its notice is chatted under the title MUERTE.
        assertTrue(run(g, "tick 120").contains("[chat] MUERTE:"));
        g.run("key I"); // hidden, for the next tests
    }

    @Test
    void unknownPlayersAndPlayersBelowOpTwoSpinNothing() {
        Game g = new Game();
        g.run("/ruletas");
        // An unknown name gets one chat error, and nothing else happens in the following 400
        // ticks.
        assertEquals("[chat] Jugador no encontrado: Nadie\n", run(g, "click 30 173", "type Nadie", "click 30 40", "tick 400"));
        g.run("join Bob 1");
        g.run("as Bob");
        g.run("/ruletas");
        // Bob joined with 1 as the second argument, and for Bob /ruletas opens no screen.
        assertNull(g.mc.f_91080_);
        RuletasClient.openMenu(); // a client that opens the menu anyway: the server ignores its StartMsg
        assertEquals("", run(g, "click 30 40", "tick 400"));
    }

    @Test
    void timingRules() {
        assertEquals(120, RuletaType.MUERTE.mainTicks());
        assertEquals(120, RuletaType.MUERTE.totalTicks());
        assertEquals(210, RuletaType.VERDE.totalTicks());
        // 416 frames / (208/7 per second) = 14 s, and 14 × 20 = 280 ticks.
        assertEquals(280, RuletaType.ROJO.mainTicks()); // 416 frames at 208/7 per second
        assertEquals(280, RuletaType.ROJO.extraStartTicks());
        // The extra starts at 280 and the total is 380, so the red extra lasts 100 ticks.
        assertEquals(380, RuletaType.ROJO.totalTicks());
        assertEquals("ruletas/roja/reviil", RuletaType.ROJO.extraPath());
        // Indices below or above the range map to NARANJA and MORADO, so byIndex never fails on
        // such input.
        assertEquals(RuletaType.NARANJA, RuletaType.byIndex(-1));
        assertEquals(RuletaType.MORADO, RuletaType.byIndex(9));
    }

    @Test
    void theFourPlacesAndTheHideKey() {
        Game g = new Game();
        // Place 0 shows "T:", the message and the hide hint on the HUD, and also writes the notice
        // to chat.
        RuletasClient.showNotice("T", "uno dos", 0xFF5555, 0);
        String out = run(g, "tick 1", "look");
        assertTrue(out.contains("hud: T:\nhud: uno dos\nhud: [Presiona I] para ocultar aviso\n") && out.contains("chat: T:\nuno dos"), out);
        assertFalse(run(g, "key I", "tick 10", "look").contains("hud: "));
        assertTrue(run(g, "key I", "tick 10", "look").contains("hud: T:"));
        RuletasClient.showNotice("T", "uno dos", 0xFF5555, 1);
        // Place 1 drops the colon after the title.
        assertTrue(run(g, "tick 1", "look").contains("hud: T\nhud: uno dos\n"));
        RuletasClient.showNotice("T", "uno dos", 0xFF5555, 2);
        // Place 2 puts title and message on one line.
        assertTrue(run(g, "tick 1", "look").contains("hud: T: uno dos\n"));
        // 120 ticks is the 6 s after which the centre notice is gone.
        assertFalse(run(g, "tick 120", "look").contains("hud: ")); // the centre fades out after 6 s
        // Place 7 is shown like place 3: the long message wraps into lines of five, four and one
        // words.
        RuletasClient.showNotice("T", "uno dos tres cuatro cinco seis siete ocho nueve diez", 0xFF5555, 7); // 7 -> 3
        assertTrue(run(g, "tick 1", "look").contains("hud: T\nhud: uno dos tres cuatro cinco\nhud: seis siete ocho nueve\nhud: diez\n"));
        assertFalse(run(g, "key I", "tick 1", "look").contains("hud: "));
    }
}
