/*
 * Keeps each player's death and soul tags ("muertos", "alma", "alma_usada") in step with the
 * records stored in FogataData, and drives the bonfire ceremonies from the server tick. The death,
 * respawn, login and logout handlers first adjust tags and game mode, then pass the result to
 * FogataData (logout does this directly, the others through sincronizar). The server tick advances
 * every ceremony on each tick, checks pending revivals once a second, and every two seconds marks
 * spectators as dead and re-syncs all online players. An operator command returns souls, and a
 * nested client-only class registers the renderers and particles on the mod bus.
 */
package com.dorbeno.event;

import com.dorbeno.client.particle.FogataParticles;
import com.dorbeno.client.renderer.FogataClonRenderer;
import com.dorbeno.client.renderer.FogataRenderer;
import com.dorbeno.command.FogataRevivirCommand;
import com.dorbeno.command.RemoveFogataCommand;
import com.dorbeno.data.FogataData;
import com.dorbeno.menu.FogataCeremonia;
import com.dorbeno.registry.ModEntities;

import java.util.Collection;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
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
     * FogataCeremonia writes these same strings through its own private constants and literals, so
     * any change here must be repeated there or the two classes will disagree about who is dead.
     */
    public static final String TAG_MUERTO    = "muertos";
    public static final String TAG_ALMA      = "alma";
    public static final String TAG_ALMA_USADA = "alma_usada";
    public static final String TAG_REVIVIDO = "revivido";

    // ── /ruleta alma — devolver las almas ────────────────────────────────────
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The other commands are attached to the same dispatcher before the /ruleta tree is built.
        RemoveFogataCommand.register(event.getDispatcher());
        FogataRevivirCommand.register(event.getDispatcher());

        // The permission check sits on the "ruleta" root, so both the self form and the targeted
        // form need level 2.
        event.getDispatcher().register(
            Commands.literal("ruleta")
                .requires(s -> s.hasPermission(2))

                .then(Commands.literal("alma")
                        // /ruleta alma  → para ti mismo
                        .executes(ctx -> devolverAlma(ctx.getSource(),
                                List.of(ctx.getSource().getPlayerOrException())))
                        // /ruleta alma <jugadores> → a otros
                        .then(Commands.argument("jugadores", EntityArgument.players())
                                .executes(ctx -> devolverAlma(ctx.getSource(),
                                        EntityArgument.getPlayers(ctx, "jugadores"))))
                )
        );
    }

    /**
     * Returns the number of players handled as the command result; for example, two targets give 2
     * and the message "Alma devuelta a 2 jugador(es).".
     */
    private static int devolverAlma(CommandSourceStack src, Collection<ServerPlayer> jugadores) {
        int n = 0;
        for (ServerPlayer p : jugadores) {
            // Quitar alma_usada (y la grafía vieja alama_usada)
            p.removeTag(TAG_ALMA_USADA);
            // The misspelled tag is removed as well, or darAlma would later migrate it back into
            // alma_usada.
            p.removeTag("alama_usada");
            // Devolver Alma
            p.addTag(TAG_ALMA);
            // Re-syncing updates the stored soul flag when the player is still recorded as dead.
            sincronizar(p);
            p.sendSystemMessage(Component.literal("§bTu alma ha vuelto."));
            n++;
        }
        // A lambda can only capture an effectively final copy, and n changes inside the loop.
        final int total = n;
        src.sendSuccess(() -> Component.literal("§bAlma devuelta a " + total + " jugador(es)."), true);
        return n;
    }

    // ── Sync con FogataData ──────────────────────────────────────────────────
    private static void sincronizar(ServerPlayer p) {
        MinecraftServer server = p.getServer();
        if (server == null) return;
        FogataData d = FogataData.get(server);
        // Spectator mode alone counts as dead, so any player in spectator is recorded dead even
        // without the tag.
        boolean muerto = p.getTags().contains(TAG_MUERTO)
                || p.gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
        if (muerto) d.ponerMuerto(p.getUUID(), p.getName().getString(), p.getTags().contains(TAG_ALMA));
        else d.quitarMuerto(p.getUUID());
    }

    // ── Desconexión ──────────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Logout only adds dead records and never removes them; living players keep whatever
        // record they had.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!player.getTags().contains(TAG_MUERTO)
                && player.gameMode.getGameModeForPlayer() != GameType.SPECTATOR) return;
        // Si estaba muerto o de espectador al desconectar, se anota como muerto.
        MinecraftServer server = player.getServer();
        if (server != null) FogataData.get(server).ponerMuerto(
                player.getUUID(), player.getName().getString(), player.getTags().contains(TAG_ALMA));
    }

    // ── Muerte real (en el momento, no al reaparecer) ────────────────────────
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = player.getServer();
        // The check runs later on the server task queue, after all death handlers have run, so a
        // death that was cancelled leaves the player neither spectator nor dying and nothing is
        // recorded.
        if (server == null) return;
        // Diferido a la cola de tareas del servidor.
        server.execute(() -> {
            if (player.hasDisconnected()) return;
            if (player.isSpectator() || player.isDeadOrDying()) {
                player.addTag(TAG_MUERTO);
                // A player who is already a spectator keeps that mode and only gains the tag.
                if (!player.isSpectator())
                    player.setGameMode(GameType.SPECTATOR);
                FogataEvents.sincronizar(player);
            }
        });
    }

    // ── Reaparición ──────────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Souls are settled before syncing so that FogataData stores the current alma flag.
        darAlma(player);
        // Solo es espectador si murió.
        if (player.getTags().contains(TAG_MUERTO))
            player.setGameMode(GameType.SPECTATOR);
        sincronizar(player);
    }

    // ── Entrada al mundo ─────────────────────────────────────────────────────
    // Si sigue muerto al entrar o tiene una fogata pendiente, vuelve a
    // espectador con el estado de muerto.
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        darAlma(player);
        MinecraftServer server = player.getServer();
        // A pending record comes from leaving in the middle of a ceremony; forcing the dead state
        // lets procesarPendientes resume it.
        boolean pendiente = server != null
                && FogataData.get(server).hayPendiente(player.getUUID());
        if ((player.getTags().contains(TAG_MUERTO) || pendiente)) {
            player.addTag(TAG_MUERTO);
            player.setGameMode(GameType.SPECTATOR);
        }
        FogataEvents.sincronizar(player);
    }

    // ── Ceremonias cada tick, pendientes cada 1 s, sync cada 2 s ────────────
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick and not twice.
        if (event.phase != TickEvent.Phase.END) return;
        FogataCeremonia.tickTodas();
        int t = event.getServer().getTickCount();
        // At 20 ticks per second this is once a second. For example, tick 60 checks pending
        // revivals but skips the loop below, while tick 80 does both.
        if (t % 20 == 0) FogataCeremonia.procesarPendientes(event.getServer());
        if (t % 40 != 0) return;
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            if (player.gameMode.getGameModeForPlayer() == GameType.SPECTATOR
                    && !player.getTags().contains(TAG_MUERTO)) {
                // The tag keeps the player counted as dead even after they leave spectator mode.
                player.addTag(TAG_MUERTO);
            }
            FogataEvents.sincronizar(player);
        }
    }

    /**
     * The ceremony state and the saved day times live only in memory, so cancelling here restores
     * the world time before shutdown.
     */
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Cancela las ceremonias activas y devuelve la hora que tomaron.
        FogataCeremonia.cancelarTodas();
    }

    // ── Alma por defecto y migración de tags antiguos ────────────────────────
    // Migra builds previas que escribieron "alama"/"alama_usada" (typo).
    private static void darAlma(ServerPlayer p) {
        // Migración: convierte tags viejos (afectados por el typo)
        if (p.getTags().contains("alama")) {
            // A legacy "alama" becomes "alma" only if the soul was not already used; a player
            // holding both "alama" and "alma_usada" ends up with no soul.
            p.removeTag("alama");
            if (!p.getTags().contains(TAG_ALMA_USADA)) {
                p.addTag(TAG_ALMA);
            }
            // si ya estaba alma_usada, no re-dar el alma
        }
        if (p.getTags().contains("alama_usada")) {
            p.removeTag("alama_usada");
            // The misspelled used tag is renamed, so the loop of used souls is kept.
            p.addTag(TAG_ALMA_USADA);
        }
        // Estado consistente: si no usó su alma, la tiene
        if (!p.getTags().contains(TAG_ALMA_USADA) && !p.getTags().contains(TAG_ALMA)) {
            // After this step every player holds at least one of alma or alma_usada.
            p.addTag(TAG_ALMA);
        }
    }

    // ── Registro de EntityRenderer y Particle (client-side only) ─────────────
    @Mod.EventBusSubscriber(modid = "dorbeno", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {

        /**
         * Runs on the mod bus and only on the client, so server builds never load the renderer
         * classes.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each entity type is mapped to a factory that builds its renderer from the provider
            // context.
            event.registerEntityRenderer(ModEntities.FOGATA.get(),
                    (EntityRendererProvider.Context ctx) -> new FogataRenderer(ctx));
            event.registerEntityRenderer(ModEntities.FOGATA_CLON.get(),
                    (EntityRendererProvider.Context ctx) -> new FogataClonRenderer(ctx));
        }

        @SubscribeEvent
        public static void registerParticles(RegisterParticleProvidersEvent event) {
            // Particle providers are registered by FogataParticles itself.
            FogataParticles.register(event);
        }
    }
}
