/*
 * Connects the campfire system to Forge events: command registration, player deaths, respawn and
 * login checks, a per-tick ceremony driver and cleanup on shutdown. State is kept as string tags
 * on the player. TAG_MUERTO marks a player who must stay in spectator mode, and darAlma makes sure
 * a respawning or logging-in player holds TAG_ALMA or TAG_ALMA_USADA. A deferred task after each
 * death adds TAG_MUERTO, the periodic tick tags any spectator, and respawn or login reapplies
 * spectator mode to tagged players. A nested client-only class registers the renderers and
 * particles for both entity types.
 */
package com.dorbeno.event;

import com.dorbeno.client.particle.FogataParticles;
import com.dorbeno.client.renderer.FogataClonRenderer;
import com.dorbeno.client.renderer.FogataRenderer;
import com.dorbeno.command.FogataRevivirCommand;
import com.dorbeno.command.RemoveFogataCommand;
import com.dorbeno.menu.FogataCeremonia;
import com.dorbeno.registry.ModEntities;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dorbeno")
public class FogataEvents {

    /**
     * These names are stored on players and checked below. Renaming one leaves players who already
     * carry the old name without it, which is the case darAlma handles for "alama".
     */
    public static final String TAG_MUERTO = "muertos";
    public static final String TAG_ALMA = "alma";
    public static final String TAG_ALMA_USADA = "alma_usada";
    public static final String TAG_REVIVIDO = "revivido";

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        RemoveFogataCommand.register(event.getDispatcher());
        FogataRevivirCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Only server-side players are handled; deaths of other living entities are ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_();
            // Without a server there is nowhere to queue the task, so this death leaves no tag.
            if (server == null) return;

            // El cambio a espectador se hace después, en una tarea del servidor,
            // fuera de la secuencia de muerte.
            server.execute(() -> {
                // The checks run when the task executes, not at the moment of death, so they see
                // the player's state after the death sequence has finished.
                if (player.m_9232_()) return;

                if (player.m_5833_() || player.m_21224_()) {
                    // The tag is added whether the player was already spectating or is dead, so
                    // both cases end up marked.
                    player.m_20049_(TAG_MUERTO);
                    // Solo se cambia el modo si aún no es espectador.
                    if (!player.m_5833_()) {
                        player.m_143403_(GameType.SPECTATOR);
                    }
                }
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // darAlma runs before the spectator check, so a dead player still gets or keeps a soul
            // tag.
            darAlma(player);
            // Un jugador marcado como muerto reaparece como espectador.
            if (player.m_19880_().contains(TAG_MUERTO)) {
                player.m_143403_(GameType.SPECTATOR);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            darAlma(player);
            // Un jugador marcado como muerto sigue en espectador al reconectar.
            if (player.m_19880_().contains(TAG_MUERTO)) {
                player.m_143403_(GameType.SPECTATOR);
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so the work runs once per server tick rather than in both
        // phases.
        if (event.phase != TickEvent.Phase.END) return;

        // Procesa las ceremonias en curso de todas las fogatas.
        FogataCeremonia.tickTodas();

        // La comprobación de espectadores se hace cada 40 ticks.
        if (event.getServer().m_129921_() % 40 != 0) return;

        // This point is reached only when the tick counter is a multiple of 40, for example at 40,
        // 80 and 120, which is about every two seconds.
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // A player in spectator mode gets TAG_MUERTO however they became a spectator, and from
            // then on respawn and login force spectator mode again.
            if (player.f_8941_.m_9290_() == GameType.SPECTATOR
                    && !player.m_19880_().contains(TAG_MUERTO)) {
                player.m_20049_(TAG_MUERTO);
            }
        }
    }

    // Al apagar el servidor se cancelan todas las ceremonias en curso.
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        FogataCeremonia.cancelarTodas();
    }

    /**
     * Migrates the misspelled tags first, then makes sure a soul tag is present. For example, a
     * player with both "alama" and "alama_usada" first gets "alma", because no used tag exists
     * yet. They then lose "alama_usada" and get "alma_usada", and end up with both tags. A player
     * with no tags gets "alma", and one with only "alma_usada" gets nothing.
     */
    private static void darAlma(ServerPlayer p) {
        // Sustituye las etiquetas antiguas mal escritas ("alama") por las actuales.
        if (p.m_19880_().contains("alama")) {
            p.m_20137_("alama");
            // A misspelled soul becomes TAG_ALMA only when the player has no used soul already, so
            // a spent soul is not handed back.
            if (!p.m_19880_().contains(TAG_ALMA_USADA)) p.m_20049_(TAG_ALMA);
        }
        if (p.m_19880_().contains("alama_usada")) {
            p.m_20137_("alama_usada");
            p.m_20049_(TAG_ALMA_USADA);
        }
        // Si no tiene ningún alma, se le da una nueva.
        if (!p.m_19880_().contains(TAG_ALMA_USADA) && !p.m_19880_().contains(TAG_ALMA)) {
            p.m_20049_(TAG_ALMA);
        }
    }

    /**
     * This class is registered on the mod bus and only on the client distribution, so a dedicated
     * server never loads the renderer and particle classes.
     */
    @Mod.EventBusSubscriber(modid = "dorbeno", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each entity type from ModEntities is paired with its renderer constructor;
            // FOGATA_CLON uses the renderer for the clone entity.
            event.registerEntityRenderer(ModEntities.FOGATA.get(), FogataRenderer::new);
            event.registerEntityRenderer(ModEntities.FOGATA_CLON.get(), FogataClonRenderer::new);
        }

        @SubscribeEvent
        public static void registerParticles(RegisterParticleProvidersEvent event) {
            FogataParticles.register(event);
        }
    }
}
