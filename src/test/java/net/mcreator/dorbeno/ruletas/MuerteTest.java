/*
 * Checks the death rule. Holding a totem, Dev takes entity event 35 instead of dying and ends with
 * the listed effects, 1 health and still in survival. Without one, a 100-point hurt sends the
 * death chat to both players, plays dorbeno:muerte and sends Bob the animation. Dev then becomes a
 * spectator at full health with the diamonds dropped as an item, and the muerte GIF shows until
 * its own length ends.
 */
package net.mcreator.dorbeno.ruletas;

import static net.mcreator.dorbeno.ruletas.RuletasTest.run;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.GameType;
import standin.Game;

/** The death rule of RuletasMuerte. */
class MuerteTest {
    @Test
    void aTotemSavesOtherwiseTheDeadBecomeSpectators() {
        Game g = new Game();
        g.run("join Bob 0");
        ServerPlayer dev = g.player();
        g.run("give minecraft:totem_of_undying");
        assertEquals("[entity event] Dev 35\n", run(g, "die"));
        assertEquals("[regeneration x2, 900 ticks, absorption x2, 100 ticks, fire_resistance x1, 800 ticks] 1.0 true",
                dev.getActiveEffects() + " " + dev.getHealth() + " " + dev.getMainHandItem().m_41619_());
        assertEquals(GameType.SURVIVAL, dev.gameMode.getGameModeForPlayer());

        g.run("give minecraft:diamond 3");
        String out = run(g, "hurt 100");
        assertTrue(out.startsWith("[chat] Dev died\n[to Bob] Dev died\n[sound] dorbeno:muerte\n[chat] Dev died:\n[packet to Bob] RuletasNet$AnimMsg"), out);
        assertEquals(GameType.SPECTATOR, dev.gameMode.getGameModeForPlayer());
        assertEquals(20.0F, dev.getHealth());
        assertTrue(g.level().entityList().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().toString().equals("3 minecraft:diamond")));
        out = run(g, "tick 1", "look");
        assertTrue(out.contains("hud: Dev died\nhud: blit dorbeno:gif/dorbeno_textures/screens/muerte/muerte.gif/0"), out);
        // 120 ticks at 20 per second is the 6 s the GIF itself lasts, so nothing is blitted
        // afterwards.
        assertFalse(run(g, "tick 120", "look").contains("hud: blit"), "the GIF's own 6 s");

        // spectators never die; under the world (16 below its bottom) they go back to spawn
        assertEquals("", run(g, "tp 5 -80 5", "die"));
        assertEquals(-80, dev.getY());
        // One block lower, -81, is past that limit, so "die" puts Dev back at spawn (0.5, 65,
        // 0.5).
        g.run("tp 5 -81 5");
        g.run("die");
        assertEquals("(0.5, 65.0, 0.5)", dev.position().toString());
    }
}
