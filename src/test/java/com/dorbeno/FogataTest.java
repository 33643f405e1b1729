/*
 * Drives a full server and client through console lines (join, die, tick, interact, click and chat
 * commands). It checks the fogata entity, its revival menu and command, the timed ceremony,
 * pending revivals of offline players and the dead-player records. Most tests start from deaths()
 * and act as Dev. Tick counts in the asserts map out the ceremony's timeline at 20 ticks per
 * second.
 */
package com.dorbeno;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.dorbeno.data.FogataData;
import com.dorbeno.entity.FogataClonEntity;
import com.dorbeno.entity.FogataEntity;
import com.dorbeno.menu.FogataMenuHandler;

import net.minecraft.server.level.ServerPlayer;
import standin.Game;

/** The fogata, its menu, revival, the ceremony and the death bookkeeping, from console lines. */
class FogataTest {
    /**
     * JUnit builds a fresh instance for each test method, so every test gets a new game.
     */
    private final Game g = new Game();

    @AfterEach
    void stop() { g.run("quit"); } // cancels ceremonies still running (they are static)

    /**
     * Output lines are joined with '\n', so asserts can match across lines; "text: Ana\n  text:
     * Bob" checks the order of the menu rows.
     */
    private String run(String... lines) {
        StringBuilder sb = new StringBuilder();
        for (String l : lines) for (String o : g.run(l)) sb.append(o).append('\n');
        return sb.toString();
    }

    private int summon(double x) {
        // Summons at y 64, z 3. The entity id is the last space-separated word of the first output
        // line.
        String s = g.run("summon dorbeno:fogata " + x + " 64 3").get(0);
        return Integer.parseInt(s.substring(s.lastIndexOf(' ') + 1));
    }

    private FogataEntity fogata(int id) { return (FogataEntity) g.level().getEntity(id); }
    private ServerPlayer p(String n) { return g.server.getPlayerList().getPlayerByName(n); }
    private <T> List<T> all(Class<T> c) { return g.level().entityList().stream().filter(c::isInstance).map(c::cast).toList(); }
    /** Particles of that kind the client saw while the lines ran. */
    private int spawned(String kind, String... lines) {
        // Subtracts the count taken before the lines ran, so only particles from these lines are
        // counted.
        int n = g.mc.f_91061_.spawned.getOrDefault("minecraft:" + kind, 0);
        run(lines);
        return g.mc.f_91061_.spawned.getOrDefault("minecraft:" + kind, 0) - n;
    }
    private FogataData data() { return FogataData.get(g.server); }

    /** Ana dies online; Bob dies and leaves. */
    private void deaths() { run("join Ana", "join Bob", "as Ana", "die", "as Bob", "die", "as Dev", "tick 1", "leave Bob"); }

    @Test
    void fogataAndItsMenu() {
        // The spawn egg is listed in the tab. Placing in survival uses one of two eggs, while
        // placing in creative uses none, and the entity sits at the block centre, 3.5, 64, 3.5.
        assertTrue(run("tab dorbeno:dedsafio_4_im").contains("dorbeno:fogata_spawn_egg"));
        deaths();
        assertTrue(run("give dorbeno:fogata_spawn_egg 2", "place 3 64 3").contains("place: CONSUME"));
        assertEquals(1, g.player().getMainHandItem().m_41613_());
        FogataEntity e = all(FogataEntity.class).get(0);
        int f = e.getId();
        assertEquals(List.of(3.5, 64.0, 3.5), List.of(e.getX(), e.getY(), e.getZ()));
        run("gamemode creative", "place 8 64 8");
        assertEquals(2, all(FogataEntity.class).size());
        assertEquals(1, g.player().getMainHandItem().m_41613_());
        // Damage is refused, health stays 1000 and velocity stays 0 after the push and movement
        // calls.
        assertFalse(e.hurt(g.player().damageSources().generic(), 50));
        e.push(g.player());
        e.m_5997_(1, 0, 0);
        assertEquals(1000, e.m_21223_());
        assertEquals(0, e.getDeltaMovement().length());
        assertEquals(2, spawned("campfire_cosy_smoke", "tick 10"));
        String menu = run("interact " + f, "tick 1", "look");
        // The menu lists the dead in the order Ana, Bob, with no item held and the player's soul
        // ready.
        assertTrue(menu.contains("screen: FogataMenuScreen") && menu.contains("text: Ana\n  text: Bob") && menu.contains("Sin ítem")
                && menu.contains("Alma: lista"), menu);
        e.setOcupada(true);
        // A busy fogata refuses to open its menu.
        assertTrue(run("close", "interact " + f).contains("La fogata ya está realizando una ceremonia de revivir."));
    }

    @Test
    void clickARowRevives() {
        deaths();
        int f = summon(3);
        // Clicking 150, 38 hits the first row, Ana. One of two cucharas is used, and the player's
        // only tag becomes alma_usada.
        String out = run("give dorbeno:cuchara_de_resurreccion 2", "interact " + f, "tick 1", "click 150 38");
        assertTrue(out.contains("Dev enciende la fogata para revivir a §eAna§6"), out);
        assertEquals(1, g.player().getMainHandItem().m_41613_());
        assertEquals(List.of("alma_usada"), List.copyOf(g.player().getTags()));
        assertTrue(fogata(f).isOcupada());
    }

    @Test
    void itemKindsAndOfflineTargets() {
        deaths();
        int f = summon(3);
        // cuchara without a soul: refused and kept
        g.player().removeTag("alma");
        // Without the alma tag the cuchara is refused and stays in hand.
        assertTrue(run("give dorbeno:cuchara_de_resurreccion", "/fogatarevivir 1").contains("No tienes alma"));
        assertEquals(1, g.player().getMainHandItem().m_41613_());
        // tenedor used up; Bob offline becomes pending
        assertTrue(run("give dorbeno:tenedor_de_la_resurreccion", "/fogatarevivir 2").contains("Bob no está conectado"));
        assertTrue(g.player().getMainHandItem().m_41619_());
        assertEquals("Bob Dev", data().pendientes().values().iterator().next().nombre + " " + data().pendientes().values().iterator().next().activador);
        // permanent tenedor stays; cuchillo used up
        run("join Cid", "as Cid", "die", "as Dev", "tick 1");
        // The permanent tenedor stays after use. The cuchillo is tested on a new fogata at x 40,
        // away from the busy one, and is consumed.
        run("give dorbeno:tenedor_de_la_resurrecion_permanente", "/fogatarevivir 2");
        assertEquals(1, g.player().getMainHandItem().m_41613_());
        assertTrue(fogata(f).isOcupada());
        run("tp 40 64 3");
        int f2 = summon(40);
        run("give dorbeno:cuchillo_de_la_resurreccion", "/fogatarevivir 1");
        assertTrue(g.player().getMainHandItem().m_41619_() && fogata(f2).isOcupada());
    }

    @Test
    void cucharonRevivesEveryone() {
        deaths();
        run("join Cid", "as Cid", "die", "as Dev", "tick 1");
        int f = summon(3);
        // A single cucharón covers every listed dead player: online Ana and Cid in one ceremony,
        // and offline Bob as the only pending entry.
        String out = run("give dorbeno:cuchador_de_la_resurreccion", "/fogatarevivir 1");
        assertTrue(out.contains("Bob no está conectado") && out.contains("revivir a §eAna y Cid§6"), out);
        assertEquals(1, data().pendientes().size());
        assertTrue(g.player().getMainHandItem().m_41619_() && fogata(f).isOcupada());
    }

    @Test
    void refusals() {
        deaths();
        // Refusals are checked in order: no fogata nearby, index 3 with only two dead listed, then
        // no revival item held.
        assertTrue(run("/fogatarevivir 1").contains("No hay ninguna fogata cerca"));
        int f = summon(3);
        assertTrue(run("/fogatarevivir 3").contains("§cNúmero inválido."));
        assertTrue(run("/fogatarevivir 1").contains("Necesitas una Cuchara"));
        run("give dorbeno:tenedor_de_la_resurrecion_permanente", "interact " + f, "tick 1");
        // Distance is checked again at click time, after the player moves to x 30.
        assertTrue(run("tp 30 64 3", "click 150 38").contains("Estás demasiado lejos de la fogata."));
        run("tp 0 64 0", "interact " + f, "tick 1");
        fogata(f).setOcupada(true);
        assertTrue(run("click 150 38").contains("La fogata ya está ocupada."));
        fogata(f).setOcupada(false);
        // Ana revived meanwhile: no longer in the list, item kept
        run("tp 0 64 0", "interact " + f, "tick 1");
        p("Ana").removeTag("muertos");
        p("Ana").setGameMode(net.minecraft.world.level.GameType.SURVIVAL);
        // A target who left spectator since the menu opened is refused.
        assertTrue(run("click 150 38").contains("Ana ya no está en espectador."));
        // being revived at another fogata; pending for Bob; busy fogata
        run("as Ana", "die", "as Dev", "tick 1", "interact " + f, "tick 1");
        // revivirPorNombre is called directly to make Ana busy at a fogata at x 5 and Bob pending
        // at one at x 7, before clicking in the first fogata's menu.
        FogataMenuHandler.revivirPorNombre(g.player(), fogata(summon(5)), "Ana");
        assertTrue(run("click 150 38").contains("Ana ya está siendo revivido."));
        run("interact " + f, "tick 1");
        FogataMenuHandler.revivirPorNombre(g.player(), fogata(summon(7)), "Bob");
        assertTrue(run("click 150 38").contains("Bob ya tiene su revivir pagado"));
        run("give dorbeno:cuchador_de_la_resurreccion");
        FogataMenuHandler.revivirPorNombre(g.player(), fogata(f), "Ana");
        assertTrue(run("look").contains("No hay nadie que revivir."));
        fogata(f).discard();
        FogataMenuHandler.revivirPorNombre(g.player(), fogata(f), "Ana");
        // A discarded fogata is reported, and the single item in hand was kept through every
        // refusal.
        assertTrue(run("look").contains("La fogata ya no existe."));
        assertEquals(1, g.player().getMainHandItem().m_41613_());
    }

    @Test
    void ceremonyFromStartToEnd() {
        deaths();
        // Bob rejoins still dead. Cid stays alive at x 6, three blocks from the fogata, and 40
        // ticks pass before the start.
        run("join Bob", "join Cid", "as Cid", "tp 6 64 3", "as Dev", "tick 40");
        long day = g.level().getDayTime();
        int f = summon(3);
        String out = run("give dorbeno:cuchador_de_la_resurreccion", "/fogatarevivir 1");
        assertTrue(out.contains("Dev enciende la fogata para revivir a §eAna y Bob"), out);
        // Starting the ceremony sets the day time to 18000 at once and moves Ana to x 17.
        assertEquals(18000, g.level().getDayTime());
        assertEquals(17, p("Ana").getX());
        assertTrue(p("Bob").isSpectator());
        assertTrue(run("tick 1").contains("[packet to Ana] FogataNetwork$FxPacket"));
        assertTrue(run("look").contains("(mod)"));                // _noche fog on the client
        run("tick 59");
        // After the command Cid is untouched through tick 60. On tick 61 he gets an x velocity
        // above 0.5 with hurtMarked set.
        assertEquals(0, p("Cid").getDeltaMovement().length());
        run("tick 1");
        assertTrue(p("Cid").getDeltaMovement().x > 0.5 && p("Cid").hurtMarked);
        run("tick 119");
        // Between ticks 180 and 181 the fire turns blue, producing 6 soul flames.
        assertFalse(fogata(f).isAzul());
        assertEquals(6, spawned("soul_fire_flame", "tick 1"));
        assertTrue(fogata(f).isAzul());
        run("tick 100");
        // At tick 281 Ana is at x 25. At tick 285 there are two clones, the first wearing Ana's
        // skin and the second at angle 180.
        assertEquals(25, p("Ana").getX());
        run("tick 4");
        List<FogataClonEntity> clones = all(FogataClonEntity.class);
        assertEquals(2, clones.size());
        assertEquals(p("Ana").getUUID(), clones.get(0).getSkinUuid());
        assertEquals(180, clones.get(1).getAngulo());
        run("tick 400");
        // At tick 685 Bob is back at x -1 out of spectator, the clones are gone and Ana still
        // carries muertos.
        assertEquals(-1, p("Bob").getX());
        assertFalse(p("Bob").isSpectator());
        assertTrue(all(FogataClonEntity.class).isEmpty());
        assertTrue(p("Ana").getTags().contains("muertos"));
        run("tick 16");
        // At tick 701 Ana's tags are alma and revivido, the records are cleared and the time reads
        // day + 701, the original clock plus the ticks elapsed. The fogata stays busy until the
        // closing message at tick 751.
        assertEquals(List.of("alma", "revivido"), List.copyOf(p("Ana").getTags()));
        assertTrue(data().muertos().isEmpty());
        assertEquals(day + 701, g.level().getDayTime());
        assertTrue(fogata(f).isOcupada());
        assertTrue(run("tick 50").contains("Dev ha revivido a §eAna y Bob"));
        assertFalse(fogata(f).isOcupada());
    }

    @Test
    void ceremonyCancelledOrLeft() {
        deaths();
        run("join Bob", "as Bob", "die", "as Dev", "tick 1");
        int f = summon(3);
        long day = g.level().getDayTime();
        // Removing the fogata after 290 ticks plus one more tick gives the time back as day + 291,
        // removes the clones and leaves Ana dead.
        run("give dorbeno:cuchador_de_la_resurreccion 3", "/fogatarevivir 1", "tick 290", "/removeFogata", "tick 1");
        assertEquals(day + 291, g.level().getDayTime());
        assertTrue(all(FogataClonEntity.class).isEmpty());
        assertTrue(p("Ana").isSpectator() && p("Ana").getTags().contains("muertos"));
        // a target who leaves becomes pending of this fogata
        int f2 = summon(3);
        // Bob leaving mid-ceremony becomes pending, tied to f2's UUID, and f2 stays busy.
        run("/fogatarevivir 1", "tick 10", "leave Bob", "tick 1");
        FogataData.Pendiente pd = data().pendientes().values().iterator().next();
        assertEquals("Bob", pd.nombre);
        assertEquals(fogata(f2).getUUID(), pd.fogata);
        assertTrue(fogata(f2).isOcupada());
        // stopping the server cancels and gives the time back
        var level = g.level();
        FogataEntity e2 = fogata(f2);
        run("restart");
        // Restarting cancels the ceremony. The old and new level both read day + 302 (291 + 10 + 1
        // ticks), and the fogata is freed.
        assertEquals(day + 302, level.getDayTime());
        assertEquals(day + 302, g.level().getDayTime());
        assertFalse(e2.isOcupada());
    }

    @Test
    void pendingTargetLogsIn() {
        deaths();
        int f = summon(3);
        // Bob joins as a spectator, his paid revival starts within 20 ticks and his pending entry
        // is cleared.
        run("give dorbeno:tenedor_de_la_resurreccion 2", "/fogatarevivir 2", "join Bob");
        assertTrue(p("Bob").isSpectator());
        String t20 = run("tick 20"); assertTrue(t20.contains("revivir a §eBob"), t20);
        assertFalse(data().hayPendiente(p("Bob").getUUID()));
        // fogata gone: travel to the place, then revived without ceremony after 15 tries
        run("tick 760", "as Ana", "leave Ana", "as Dev", "/fogatarevivir 1", "/removeFogata", "join Ana", "tick 20");
        assertEquals(17, p("Ana").getX());
        assertTrue(p("Ana").isSpectator());
        assertFalse(run("tick 279").contains("has sido revivido"));
        assertTrue(run("tick 20").contains("[to Ana] §aLa fogata ya no está, pero has sido revivido."));
        assertFalse(p("Ana").isSpectator() || p("Ana").getTags().contains("muertos") || data().muertos().containsKey(p("Ana").getUUID()));
        assertNull(fogata(f));
    }

    @Test
    void deathBookkeepingAcrossRestart() {
        // Dying makes Ana a spectator tagged muertos, with a record whose alma is true. Respawning
        // does not bring her back.
        run("join Ana", "as Ana", "die", "as Dev", "tick 1");
        ServerPlayer ana = p("Ana");
        assertTrue(ana.isSpectator() && ana.getTags().contains("muertos"));
        assertTrue(data().muertos().get(ana.getUUID()).alma);
        run("respawn");
        assertTrue(ana.isSpectator());
        ana.removeTag("alma");
        ana.addTag("alama_usada");
        run("leave Ana", "restart");
        // After the restart her record stores alma as false. On rejoin her tags are exactly
        // muertos and alma_usada.
        assertFalse(data().muertos().get(ana.getUUID()).alma);
        run("join Ana");
        assertEquals(List.of("muertos", "alma_usada"), List.copyOf(p("Ana").getTags()));
        p("Ana").getTags().clear();
        p("Ana").addTag("alama");
        p("Ana").setGameMode(net.minecraft.world.level.GameType.SURVIVAL);
        // Rejoining in survival drops the record and leaves only alma.
        run("leave Ana", "join Ana");
        assertEquals(List.of("alma"), List.copyOf(p("Ana").getTags()));
        assertFalse(data().muertos().containsKey(ana.getUUID()));
        // the 2-second sync: a spectator gets the tag and is listed
        run("gamemode spectator", "tick 40");
        assertTrue(g.player().getTags().contains("muertos") && data().muertos().containsKey(g.player().getUUID()));
    }

    @Test
    void soulAndRemoval() {
        run("join Ana");
        p("Ana").removeTag("alma");
        p("Ana").addTag("alma_usada");
        // /ruleta alma restores alma to one named player or to @a, where Ana and Dev make 2. Run
        // as Ana, the command is unknown.
        assertTrue(run("/ruleta alma Ana").contains("[to Ana] §bTu alma ha vuelto.\n[chat] §bAlma devuelta a 1 jugador(es)."));
        assertEquals(List.of("alma"), List.copyOf(p("Ana").getTags()));
        assertTrue(run("/ruleta alma @a").contains("Alma devuelta a 2 jugador(es)."));
        assertTrue(run("as Ana", "/ruleta alma").contains("Unknown or incomplete command"));
        run("as Dev");
        summon(3); summon(7); summon(10);
        // With fogatas at x 3, 7 and 10, /removeFogata 3 removes one and the bare command one
        // more, leaving one.
        assertTrue(run("/removeFogata 3").contains("§aEliminadas 1 fogata(s)."));
        assertTrue(run("/removeFogata").contains("§aEliminadas 1 fogata(s)."));
        assertEquals(1, all(FogataEntity.class).size());
    }
}
