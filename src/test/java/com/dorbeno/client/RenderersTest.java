/*
 * Builds a Game world and checks, through the text of the "look" command, what the block and
 * entity renderers, the menu screens, the HUD and the sky draw. The first test records each
 * renderer's texture, model, turn angle and animation, then changes the block facing, the fogata
 * colour and the clone's skin UUID and checks that the output follows. The second opens the fogata
 * menu after a death, the Ruletas screen and the sky effect, and checks their draw calls.
 */
package com.dorbeno.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.dorbeno.entity.FogataClonEntity;
import com.dorbeno.entity.FogataEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import standin.Game;

/** The renderers record model, texture, turn and animation; screens, overlay and sky draw. */
class RenderersTest {
    /**
     * Runs the given commands in order before the look, so every check sees the world after those
     * steps.
     */
    private static String look(Game g, String... lines) {
        for (String l : lines) g.run(l);
        return String.join("\n", g.run("look"));
    }

    /**
     * The last output line of a summon ends with the new entity's id, which is read from after the
     * final space.
     */
    private static int summon(Game g, String what) {
        List<String> back = g.run("summon " + what);
        String last = back.get(back.size() - 1);
        return Integer.parseInt(last.substring(last.lastIndexOf(' ') + 1));
    }

    /**
     * The failure message shows the missing piece together with the whole output, which makes a
     * failure easy to locate.
     */
    private static void has(String l, String... parts) {
        for (String p : parts) assertTrue(l.contains(p), p + " in\n" + l);
    }

    @Test
    void renderersDrawModelTextureTurnAndAnimation() {
        Game g = new Game();
        int fogata = summon(g, "dorbeno:fogata 3 64 3"), clonId = summon(g, "dorbeno:fogata_clon 5 64 5");
        // Using a deditanaranja on the placed casino starts a spin so its animation shows up, and
        // Bob joins so his tab entry exists for the later skin checks.
        String l = look(g, "give dorbeno:casino", "place 0 64 3", "give dorbeno:deditanaranja", "use 0 64 3", "join Bob", "tick");
        has(l, "CasinoRenderer: block entity CasinoBlockEntity facing north drawn with texture dorbeno:textures/block/casino.png, "
                + "model dorbeno:geo/casino.geo.json (1 cubes), turned 90, animation main=animation.casino.r",
                "FogataRenderer: entity FogataEntity#" + fogata + " drawn with texture dorbeno:textures/entity/fogata.png, model dorbeno:geo/fogata.geo.json",
                "FogataClonRenderer: entity FogataClonEntity#" + clonId, "turned 180, animation revive=animation.fogata_revive");
        assertFalse(l.lines().anyMatch(x -> x.startsWith("missing") && x.contains("dorbeno:")), l);

        BlockPos pos = new BlockPos(0, 64, 3);
        // Turning the casino to face east changes its recorded turn from 90 to 0.
        g.level().setBlockAndUpdate(pos, g.level().getBlockState(pos).m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
        ((FogataEntity) g.level().getEntity(fogata)).setAzul(true);
        FogataClonEntity clon = (FogataClonEntity) g.level().getEntity(clonId);
        clon.setAngulo(90);
        // The skin lookup picks the model as well as the texture: a wide skin keeps the normal
        // clone model, and the next two slim skins switch to the slim model.
        clon.setSkinUuid(new UUID(0, 9));   // no tab entry: the UUID's default skin, wide
        has(look(g, "tick"), "facing east drawn with texture dorbeno:textures/block/casino.png, model dorbeno:geo/casino.geo.json (1 cubes), turned 0",
                "texture dorbeno:textures/entity/fogata_azul.png",
                "texture minecraft:textures/entity/player/wide/alex.png, model dorbeno:geo/fogata_clon.geo.json (1 cubes), turned 90");
        clon.setSkinUuid(new UUID(0, 1));
        has(look(g, "tick"), "texture minecraft:textures/entity/player/slim/ari.png, model dorbeno:geo/fogata_clon_slim.geo.json");
        // With a tab entry the skin comes from that entry rather than from the UUID alone.
        clon.setSkinUuid(g.server.getPlayerList().getPlayerByName("Bob").getUUID());   // Bob's tab entry: slim makena
        has(look(g, "tick"), "texture minecraft:textures/entity/player/slim/makena.png, model dorbeno:geo/fogata_clon_slim.geo.json");
    }

    @Test
    void screensOverlayAndSkyDraw() {
        Game g = new Game();
        int fogata = summon(g, "dorbeno:fogata 3 64 3");
        // Bob's death gives the fogata menu a player to list, and the same death puts its message
        // on the HUD.
        String l = look(g, "join Bob", "as Bob", "die", "as Dev", "interact " + fogata, "tick");
        has(l, "screen: FogataMenuScreen", "  text: Bob", "blit dorbeno:textures/gui/fogata/marco.png", "fogata/jugador",
                "fogata/alma_activa.png", "fogata/boton.png", "hud: Bob was killed");
        has(look(g, "close", "/ruletas", "tick"), "screen: RuletasScreen \"Ruletas\"", "text: Morado");
        // The sky effect needs 170 ticks before both the vortex texture and the loop frames are
        // drawn.
        l = look(g, "close", "/skyreviil Start", "tick 170");
        has(l, "tex0=dorbeno:textures/sky/vortex.png", "tex0=dorbeno:textures/animation/loop/frame_0");
        assertFalse(l.lines().anyMatch(x -> x.startsWith("missing") && x.contains("dorbeno:")), l);
        // After Stop and another 170 ticks, no draw uses position_tex_color, so the sky effect is
        // gone.
        l = look(g, "/skyreviil Stop", "tick 170");
        assertFalse(l.contains("position_tex_color"), l);
    }
}
