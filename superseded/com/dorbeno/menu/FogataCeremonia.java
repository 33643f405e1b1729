/*
 * Runs revival ceremonies in which an activating player brings a dead player back at a fogata
 * entity. iniciar builds a ceremony and runs empezar, which occupies the fogata, announces the
 * revival, starts the effects, works out a landing point, spawns a clone carrying the dead
 * player's skin and moves the dead player to a viewpoint. A caller must then call tickTodas once
 * per tick to advance every ceremony in the shared static list. After DURACION ticks terminar
 * revives the player at the landing point. cancelarTodas undoes every ceremony still running.
 */
package com.dorbeno.menu;

import com.dorbeno.entity.FogataClonEntity;
import com.dorbeno.entity.FogataEntity;
import com.dorbeno.registry.ModEntities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;

public class FogataCeremonia {

    public static final int DURACION = 400; // 20 segundos
    /**
     * FogataFx.tick repeats 232 and 272 as literals, so changing these constants leaves the orb's
     * descent effects out of step with the sounds here.
     */
    private static final int T_DESCENSO = 232;  // el orbe baja
    private static final int T_ATERRIZAJE = 272; // impacto en el suelo

    /**
     * Only iniciar adds entries; tickTodas removes finished ones through its iterator and
     * cancelarTodas clears the list.
     */
    private static final List<FogataCeremonia> ACTIVAS = new ArrayList<>();

    private final ServerLevel level;
    private final FogataEntity fogata;
    private final ServerPlayer muerto;
    private final ServerPlayer activador;
    private final Vec3 pos;
    /**
     * Set once in empezar; tick at T_ATERRIZAJE and terminar both read it.
     */
    private Vec3 aterrizaje;
    /**
     * Stays null if empezar throws before spawning the clone, which is why cancelar and terminar
     * check for null.
     */
    private FogataClonEntity clon;
    /**
     * Starts at 0 and is incremented only after the checks, so terminar runs on the 401st call,
     * when tick equals 400.
     */
    private int tick = 0;

    private FogataCeremonia(FogataEntity fogata, ServerPlayer muerto, ServerPlayer activador) {
        this.level = (ServerLevel) fogata.m_9236_();
        this.fogata = fogata;
        this.muerto = muerto;
        this.activador = activador;
        this.pos = fogata.m_20182_();
    }

    /**
     * Linear scan that matches on the dead player's UUID.
     */
    public static boolean reviviendo(UUID id) {
        for (FogataCeremonia c : ACTIVAS) if (c.muerto.m_20148_().equals(id)) return true;
        return false;
    }

    /**
     * The ceremony joins ACTIVAS only after empezar succeeds; if it throws, cancelar removes any
     * clone and frees the fogata, and nothing is tracked.
     */
    public static void iniciar(FogataEntity fogata, ServerPlayer muerto, ServerPlayer activador) {
        FogataCeremonia c = new FogataCeremonia(fogata, muerto, activador);
        try {
            c.empezar();
            ACTIVAS.add(c);
        } catch (Exception e) {
            LogManager.getLogger().error("[Fogata] No se pudo iniciar la ceremonia", e);
            c.cancelar();
        }
    }

    public static void tickTodas() {
        if (ACTIVAS.isEmpty()) return;
        // Removing through the iterator allows entries to be dropped during the loop; an exception
        // cancels only that one ceremony.
        Iterator<FogataCeremonia> it = ACTIVAS.iterator();
        while (it.hasNext()) {
            FogataCeremonia c = it.next();
            boolean fin;
            try {
                fin = c.tick();
            } catch (Exception e) {
                LogManager.getLogger().error("[Fogata] Error en la ceremonia; se cancela", e);
                c.cancelar();
                fin = true;
            }
            if (fin) it.remove();
        }
    }

    public static void cancelarTodas() {
        for (FogataCeremonia c : ACTIVAS) c.cancelar();
        ACTIVAS.clear();
    }

    private void empezar() {
        fogata.setOcupada(true);
        level.m_7654_().m_6846_().m_240416_(
            Component.m_237113_("§6§l" + activador.m_7755_().getString()
                + " §eestá reviviendo a §6" + muerto.m_7755_().getString() + "§e..."), false);

        // A null player argument means every nearby client hears the sound.
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
            SoundEvents.f_11862_, SoundSource.BLOCKS, 1.5f, 0.8f);
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
            SoundEvents.f_11736_, SoundSource.BLOCKS, 0.8f, 1.2f);

        FogataFx.inicio(level, pos);

        // Punto de aterrizaje: 4 bloques al este, al nivel del suelo
        aterrizaje = calcularAterrizaje();

        clon = new FogataClonEntity((EntityType<FogataClonEntity>) ModEntities.FOGATA_CLON.get(), level);
        clon.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0f, 0f);
        // The clone shows the dead player's skin through that player's UUID.
        clon.setSkinUuid(muerto.m_20148_());
        level.m_7967_(clon);

        // el muerto observa desde un punto elevado, 7 bloques al norte de la fogata
        muerto.m_8999_(level, pos.f_82479_, pos.f_82480_ + 2.0, pos.f_82481_ - 7.0,
            0f, 15f);
    }

    /**
     * Example: a fogata at x=10.5, y=64 gives lx=14.5, and block rows y=67 down to y=60 are
     * tested; the first free pair above a solid block is used.
     */
    private Vec3 calcularAterrizaje() {
        double lx = pos.f_82479_ + 4.0;
        double lz = pos.f_82481_;
        BlockPos base = BlockPos.m_274561_(lx, pos.f_82480_, lz);
        // de 3 bloques arriba a 4 abajo, buscando dos bloques libres sobre uno sólido
        for (int dy = 3; dy >= -4; dy--) {
            BlockPos p = base.m_7918_(0, dy, 0);
            // Testing from the top down means the highest standing spot in range wins; if none is
            // found, the fallback is 0.1 above the fogata's height.
            if (libre(p) && libre(p.m_7494_()) && !libre(p.m_7495_())) {
                return new Vec3(lx, p.m_123342_(), lz);
            }
        }
        return new Vec3(lx, pos.f_82480_ + 0.1, lz);
    }

    private boolean libre(BlockPos p) {
        // Free means an empty collision shape, so blocks without collision also count as free.
        return level.m_8055_(p).m_60812_(level, p).m_83281_();
    }

    // true = terminó
    private boolean tick() {
        // Cancels as soon as the fogata or the dead player is gone, or the player has left or been
        // removed.
        if (!fogata.m_6084_() || !muerto.m_6084_() || muerto.m_9232_() || muerto.m_213877_()) {
            cancelar();
            return true;
        }

        FogataFx.tick(level, pos, tick, DURACION);

        // latido grave del conjuro
        if (tick % 60 == 0) {
            level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_144243_, SoundSource.BLOCKS, 0.7f, 0.8f + tick * 0.0008f);
        }

        // el orbe baja
        if (tick == T_DESCENSO) {
            level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_11739_, SoundSource.BLOCKS, 1.2f, 1.0f);
        }
        if (tick == T_ATERRIZAJE) {
            FogataFx.impacto(level, aterrizaje);
            level.m_6263_(null, aterrizaje.f_82479_, aterrizaje.f_82480_, aterrizaje.f_82481_,
                SoundEvents.f_12089_, SoundSource.BLOCKS, 0.6f, 1.3f);
        }

        // Checked before the increment, so the final tick runs its effects before terminar.
        if (tick >= DURACION) {
            terminar();
            return true;
        }
        tick++;
        return false;
    }

    private void terminar() {
        if (clon != null) clon.m_146870_();

        muerto.m_20137_("muertos");
        muerto.m_20049_("revivido");
        muerto.m_143403_(GameType.SURVIVAL);
        // Clearing the fall distance keeps the teleport below from turning built-up falling into
        // damage.
        muerto.f_19789_ = 0f;
        // Durations are in ticks (160 is 8 seconds); amplifier 1 is level II.
        muerto.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 160, 1, false, false));
        muerto.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 240, 1, false, false));
        muerto.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0, false, false));
        muerto.m_8999_(level, aterrizaje.f_82479_, aterrizaje.f_82480_, aterrizaje.f_82481_, 90f, 0f);

        FogataFx.finale(level, aterrizaje);

        level.m_6263_(null, aterrizaje.f_82479_, aterrizaje.f_82480_, aterrizaje.f_82481_,
            SoundEvents.f_12513_, SoundSource.PLAYERS, 1.4f, 1.0f);
        level.m_6263_(null, aterrizaje.f_82479_, aterrizaje.f_82480_, aterrizaje.f_82481_,
            SoundEvents.f_12496_, SoundSource.PLAYERS, 0.8f, 1.2f);

        level.m_7654_().m_6846_().m_240416_(
            Component.m_237113_("§a§l" + activador.m_7755_().getString()
                + " §aha revivido a §e" + muerto.m_7755_().getString() + "§a!"), false);

        fogata.setOcupada(false);
    }

    /**
     * Only removes the clone and frees a fogata that is still alive; the dead player's game mode,
     * tags and position are left as they are.
     */
    private void cancelar() {
        if (clon != null) clon.m_146870_();
        if (fogata.m_6084_()) fogata.setOcupada(false);
    }
}
