/*
 * Checks the three /dedsafio rules through Game commands. Vacas blocks milking, golems blocks the
 * pumpkin that would finish a golem, and telaraña spawns a cave spider when a cobweb is broken,
 * with a set chance. Each rule is checked while it is active and again after it is turned off. A
 * final test checks the permission level, the chance bounds and that the settings last through a
 * restart.
 */
package net.mcreator.dedsafioimitationmod.command;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.monster.CaveSpider;
import standin.Game;

/** /dedsafio vacas|golems|telaraña and the rules they keep. */
class DedsafioRulesTest {

    /**
     * Collects the output of every command, so one contains check can cover the whole sequence.
     */
    private static String run(Game g, String... lines) {
        StringBuilder sb = new StringBuilder();
        for (String l : lines) sb.append(g.run(l)).append('\n');
        return sb.toString();
    }

    private static long spiders(Game g) { return g.level().entityList().stream().filter(e -> e instanceof CaveSpider).count(); }

    @Test
    void vacasCancelsMilkingOnlyWhileActive() {
        Game g = new Game();
        // The summon output ends with "id N", which is rewritten into an "interact N" command for
        // that cow.
        String cow = g.run("summon minecraft:cow 3 64 3").get(0).replaceAll(".* id ", "interact ");
        String out = run(g, "/dedsafio vacas activar", "give minecraft:bucket", cow);
        // Cancelling the milking also sends the inventory back to Dev, and he keeps the empty
        // bucket.
        assertTrue(out.contains("vacas ACTIVADA") && out.contains("[inventory to Dev]") && out.contains("interact: cancelled"), out);
        assertTrue(g.run("look").toString().contains("hands 1 minecraft:bucket"));
        out = run(g, "/dedsafio vacas desactivar", cow, "look");
        assertFalse(out.contains("cancelled"), out);
        assertTrue(out.contains("minecraft:milk_bucket"), out);
    }

    @Test
    void golemsCancelsOnlyAPumpkinThatCompletesAGolem() {
        Game g = new Game();
        // The shapes are an iron golem with its arms along x, one with its arms along z, a
        // two-block snow golem, an iron body with one arm, and a bare spot at x 14.
        run(g, "/dedsafio golems activar", "give minecraft:carved_pumpkin 9",
                "setblock 5 64 5 minecraft:iron_block", "setblock 5 65 5 minecraft:iron_block",
                "setblock 4 65 5 minecraft:iron_block", "setblock 6 65 5 minecraft:iron_block",
                "setblock 8 64 5 minecraft:iron_block", "setblock 8 65 5 minecraft:iron_block",
                "setblock 8 65 4 minecraft:iron_block", "setblock 8 65 6 minecraft:iron_block",
                "setblock 10 64 5 minecraft:snow_block", "setblock 10 65 5 minecraft:snow_block",
                "setblock 12 64 5 minecraft:iron_block", "setblock 12 65 5 minecraft:iron_block", "setblock 11 65 5 minecraft:iron_block");
        assertEquals("[place: cancelled]", g.run("place 5 66 5").toString());
        assertEquals("[place: cancelled]", g.run("place 10 66 5").toString());
        assertEquals("[place: CONSUME]", g.run("place 12 66 5").toString()); // one arm only
        assertEquals("[place: CONSUME]", g.run("place 14 64 5").toString());
        run(g, "give minecraft:jack_o_lantern");
        // A jack o'lantern counts as a golem head as well.
        assertEquals("[place: cancelled]", g.run("place 8 66 5").toString());
        run(g, "/dedsafio golems desactivar");
        assertEquals("[place: CONSUME]", g.run("place 8 66 5").toString());
    }

    @Test
    void telaranaSpawnsCaveSpidersByChance() {
        Game g = new Game();
        // With the chance at 100, breaking a cobweb always spawns a spider.
        run(g, "/dedsafio telaraña activar 100", "setblock 2 64 2 minecraft:cobweb", "break 2 64 2");
        assertEquals(1, spiders(g));
        // Breaking stone does not spawn a spider, nor does a cobweb once the rule is off, so the
        // count stays at 1.
        run(g, "setblock 2 64 2 minecraft:stone", "break 2 64 2", "/dedsafio telaraña desactivar",
                "setblock 2 64 2 minecraft:cobweb", "break 2 64 2");
        assertEquals(1, spiders(g));
        run(g, "/dedsafio telaraña activar 50");
        for (int i = 0; i < 200; i++) run(g, "setblock 2 64 2 minecraft:cobweb", "break 2 64 2");
        // At 50% over 200 breaks about 100 spiders are expected, and the bounds of 50 and 150
        // leave room for chance.
        assertTrue(spiders(g) > 50 && spiders(g) < 150, "" + spiders(g));
    }

    @Test
    void rulesNeedOp2RejectBadChancesAndSurviveRestart() {
        Game g = new Game();
        // Bob joins at level 1, which is below what the command needs, so it is not even found for
        // him.
        String out = run(g, "join Bob 1", "as Bob", "/dedsafio vacas activar", "as Dev");
        assertTrue(out.contains("Unknown or incomplete command"), out);
        assertFalse(DedsafioRules.get(g.server).isCowsLocked());
        // Chances outside 1 to 100 are rejected by the argument's own range check.
        out = run(g, "/dedsafio telaraña activar 150", "/dedsafio telaraña activar 0");
        assertTrue(out.contains("must not be more than 100") && out.contains("must not be less than 1"), out);
        // The "restart" command is followed by a fresh read of the rules, to show they were saved.
        run(g, "/dedsafio vacas activar", "/dedsafio golems activar", "/dedsafio telaraña activar 37", "restart");
        DedsafioRules r = DedsafioRules.get(g.server);
        assertTrue(r.isCowsLocked() && r.isGolemsLocked());
        assertEquals(37, r.getCobwebChance());
    }
}
