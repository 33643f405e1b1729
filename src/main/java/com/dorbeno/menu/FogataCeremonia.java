package com.dorbeno.menu;

import com.dorbeno.data.FogataData;
import com.dorbeno.entity.FogataClonEntity;
import com.dorbeno.entity.FogataEntity;
import com.dorbeno.registry.ModEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;

/**
 * Ceremonia de la fogata: lleva a los jugadores a revivir a una vista fija,
 * hace de noche, empuja a quien se acerque, crea sus clones y al final los
 * hace aparecer alrededor del fuego en modo supervivencia.
 */
public class FogataCeremonia {

    public static final int DURACION = 700; // 35 s

    /**
     * In ticks from the start: push at 3 s, blue fire at 9 s, camera at 14 s, clones at 14.2 s,
     * landing at 34.2 s. tick() finishes at DURACION + 50, which is 2.5 s after terminar.
     */
    private static final int T_EMPUJE = 60;   // empieza el empuje
    private static final int T_AZUL   = 180;  // fuego azul
    private static final int T_CAMARA = 280;  // cambio de vista
    private static final int T_CLON   = 284;  // aparecen los clones
    private static final int T_FIN    = 684;  // los jugadores aparecen

    /** Intentos de encontrar la fogata pendiente antes de revivir sin ceremonia. */
    private static final int INTENTOS_FOGATA = 15;

    /**
     * This state is shared by every world. cancelarTodas clears it when the server stops.
     */
    private static final List<FogataCeremonia> ACTIVAS = new ArrayList<>();
    // intentos de búsqueda de la fogata pendiente por jugador
    private static final Map<UUID, Integer> INTENTOS = new HashMap<>();
    // reencarnaciones en vuelo por mundo, con la hora original si es la primera
    private static final Map<ServerLevel, long[]> HORAS = new HashMap<>();

    private static final class Revivido {
        final ServerPlayer jugador;
        final UUID id;
        final String nombre;
        /**
         * The angle is in degrees around the fire, evenly spaced: three players get 0, 120 and
         * 240.
         */
        final float angulo;
        Vec3 aterrizaje;
        FogataClonEntity clon;

        Revivido(ServerPlayer jugador, float angulo) {
            this.jugador = jugador;
            this.id = jugador.getUUID();
            this.nombre = jugador.getName().getString();
            this.angulo = angulo;
        }
    }

    private final ServerLevel level;
    private final FogataEntity fogata;
    private final String activador;
    private final Vec3 pos;
    private final List<Revivido> revividos = new ArrayList<>();
    private int tick = 0;
    private boolean horaTomada = false;

    private FogataCeremonia(FogataEntity fogata, List<ServerPlayer> jugadores, String activador) {
        this.level = (ServerLevel) fogata.level();
        this.fogata = fogata;
        this.activador = activador;
        this.pos = fogata.position();
        int n = jugadores.size();
        for (int i = 0; i < n; i++)
            revividos.add(new Revivido(jugadores.get(i), n == 1 ? 0f : i * 360f / n));
    }

    /** Si ya hay una reencarnación en vuelo para ese jugador. */
    public static boolean reviviendo(UUID id) {
        for (FogataCeremonia c : ACTIVAS)
            for (Revivido r : c.revividos)
                if (r.id.equals(id)) return true;
        return false;
    }

    /**
     * A ceremony is only listed if empezar succeeds. On failure, cancelar undoes the partial
     * state: the occupied flag and the time taken.
     */
    public static void iniciar(FogataEntity fogata, List<ServerPlayer> jugadores, String activador) {
        FogataCeremonia c = new FogataCeremonia(fogata, jugadores, activador);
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
        // The iterator lets finished ceremonies be removed mid-loop. An exception cancels only the
        // ceremony that threw.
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

    /** Cancela todas las ceremonias activas y limpia el estado en memoria.
        Llamado al apagar el servidor. */
    public static void cancelarTodas() {
        for (FogataCeremonia c : ACTIVAS) c.cancelar();
        ACTIVAS.clear();
        HORAS.clear();
        INTENTOS.clear();
    }

    /** Relee los jugadores que esperan su fogata ({@link FogataData.Pendiente})
        y comprueba si alguna ya está colocada. Se invoca ~1 vez/s desde el
        tick del servidor. Si tras varios intentos no aparece, se le revive
        sin ceremonia. */
    public static void procesarPendientes(MinecraftServer server) {
        FogataData datos = FogataData.get(server);
        // This copies the entries because quitarPendiente and iniciar change the map during the
        // loop.
        if (datos.pendientes().isEmpty()) return;
        // Copia para iterar con seguridad mientras el mapa se modifica
        for (Map.Entry<UUID, FogataData.Pendiente> e : new ArrayList<>(
                datos.pendientes().entrySet())) {
            UUID id = e.getKey();
            FogataData.Pendiente pd = e.getValue();
            ServerPlayer sp = server.getPlayerList().getPlayer(id);
            // An offline player keeps their attempt count until they come back.
            if (sp == null) continue;            // sigue sin conectarse, paciencia
            if (reviviendo(id)) continue;        // ya está en una ceremonia
            ServerLevel lvl = server.getLevel(
                    ResourceKey.create(Registries.DIMENSION, new ResourceLocation(pd.dimension)));
            Entity f = lvl == null
                    ? null : lvl.getEntity(pd.fogata);
            // getEntity by UUID only finds loaded entities, so a fogata in an unloaded chunk
            // counts as an attempt.
            if (f instanceof FogataEntity fog && fog.isAlive()) {
                // La fogata está ocupada: se reintenta más tarde
                // (no cuenta como intento).
                if (fog.isOcupada()) continue;
                datos.quitarPendiente(id);
                INTENTOS.remove(id);
                List<ServerPlayer> uno = new ArrayList<>();
                uno.add(sp);
                iniciar(fog, uno, pd.activador);
                continue;
            }
            // Aún no hay fogata: viajar (1 vez) y contar intentos
            int n = INTENTOS.merge(id, 1, Integer::sum);
            // The first attempt only teleports. Attempts 2 to 15 wait, and the 16th call, about 15
            // s later, revives without a ceremony.
            if (lvl != null && n == 1) {
                // Primer intento: viaje espectador al lugar guardado.
                sp.setGameMode(GameType.SPECTATOR);
                // This is the same viewpoint as empezar: 14 blocks toward +X and 4 up, with yaw 90
                // facing the fire.
                sp.teleportTo(lvl, pd.x + 14, pd.y + 4, pd.z, 90f, 0f);
                continue;
            }
            // A missing world skips the waiting and revives at once, even on the first attempt.
            if (lvl != null && n <= INTENTOS_FOGATA) continue;
            // Se acabaron los intentos (o el mundo no existe): se revive sin ceremonia.
            datos.quitarPendiente(id);
            INTENTOS.remove(id);
            sp.removeTag(TAG_MUERTO);
            sp.addTag("revivido");
            sp.setGameMode(GameType.SURVIVAL);
            sp.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 1, false, false));
            datos.quitarMuerto(sp.getUUID());
            sp.sendSystemMessage(Component.literal(
                    "§aLa fogata ya no está, pero has sido revivido."));
        }
    }

    // ═══════════════════════════════════════════════════════════════════════
    //  Ciclo de la ceremonia
    // ═══════════════════════════════════════════════════════════════════════

    /** Yaw/pitch para que una cabeza en {@code desde} mire a {@code hacia}
        (convención Minecraft: yaw 0 = +Z, 90 = -X). */
    private static float[] mirar(Vec3 desde, Vec3 hacia) {
        double dx = hacia.x - desde.x, dy = hacia.y - desde.y, dz = hacia.z - desde.z;
        // For example, from 14 blocks east of the fire, dx = -14 and dz = 0 give yaw 90. Pitch is
        // negative when looking up.
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz)));
        return new float[]{yaw, pitch};
    }

    private String nombres() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < revividos.size(); i++) {
            // This produces "A", "A y B", or "A, B y C".
            if (i > 0) sb.append(i == revividos.size() - 1 ? " y " : ", ");
            sb.append(revividos.get(i).nombre);
        }
        return sb.toString();
    }

    private List<Vec3> aterrizajes() {
        List<Vec3> l = new ArrayList<>();
        for (Revivido r : revividos) if (r.aterrizaje != null) l.add(r.aterrizaje);
        return l;
    }

    /**
     * This compares by identity against the player objects captured at the start.
     */
    private boolean esRevivido(Entity e) {
        for (Revivido r : revividos) if (r.jugador == e) return true;
        return false;
    }

    /** Guarda {hora, tiempo de juego, ciclo de día activo, ceremonias} y hace de noche. */
    private void tomarHora() {
        // The guard makes each ceremony count once in h[3], however often this is called.
        if (horaTomada) return;
        horaTomada = true;
        long[] h = HORAS.get(level);
        // Only the first ceremony in a world saves the time. Later ones only raise the count.
        if (h == null) {
            long ini = level.getDayTime();
            h = new long[]{ini, level.getGameTime(),
                    level.getGameRules().getBoolean(GameRules.RULE_DAYLIGHT) ? 1 : 0, 0};
            // Example: day time 30500 becomes 30500 - 6500 + 18000 = 42000.
            HORAS.put(level, h);
            // Medianoche del día actual.
            level.setDayTime(ini - Math.floorMod(ini, 24000L) + 18000L);
        }
        h[3]++;
    }

    private void soltarHora() {
        if (!horaTomada) return;
        horaTomada = false;
        long[] h = HORAS.get(level);
        if (h == null) return;
        // The last ceremony to finish restores the time. If the cycle was on and 700 ticks passed,
        // the time becomes the original plus 700.
        if (--h[3] <= 0) {
            // Restaura la hora, sumando el tiempo pasado si el ciclo de día estaba activo.
            level.setDayTime(h[0] + (h[2] == 1 ? Math.max(0L, level.getGameTime() - h[1]) : 0L));
            HORAS.remove(level);
        }
    }

    private void empezar() {
        // Marking the fogata occupied first stops procesarPendientes from starting a second
        // ceremony on it.
        fogata.setOcupada(true);
        fogata.setAzul(false);
        level.getServer().getPlayerList().broadcastSystemMessage(Component.literal(
                "§6🔥 " + activador + " enciende la fogata para revivir a §e"
                        + nombres() + "§6..."), false);

        tomarHora();
        FogataFx.noche(level, pos, true);

        for (Revivido r : revividos) {
            r.aterrizaje = calcularAterrizaje(r.angulo);
            // The start view is 14 blocks toward +X and 4 up, looking at a point 1 block above the
            // fire.
            Vec3 desde = new Vec3(pos.x + 14, pos.y + 4, pos.z);
            float[] m = mirar(desde, pos.add(0, 1, 0));
            r.jugador.setGameMode(GameType.SPECTATOR);
            r.jugador.teleportTo(level, desde.x, desde.y, desde.z, m[0], m[1]);
        }
    }

    /** Punto de aterrizaje a radio 4 de la fogata según el ángulo: el primer
        bloque libre, con otro libre encima y suelo sólido debajo. */
    private Vec3 calcularAterrizaje(float angulo) {
        // Angle 0 lands toward +X, at radius 4.
        double a = Math.toRadians(angulo);
        double lx = pos.x + 4 * Math.cos(a);
        double lz = pos.z + 4 * Math.sin(a);
        BlockPos base = BlockPos.containing(lx, pos.y, lz);
        // Busca desde 3 bloques por encima de la fogata hasta 4 por debajo.
        for (int dy = 3; dy >= -4; dy--) {
            BlockPos p = base.offset(0, dy, 0);
            if (libre(p) && libre(p.above()) && !libre(p.below()))
                return new Vec3(lx, p.getY(), lz);
        }
        return new Vec3(lx, pos.y + 0.1, lz);
    }

    private boolean libre(BlockPos p) {
        // Free means an empty collision shape, so fluids and plants count as free.
        return level.getBlockState(p).getCollisionShape(level, p).isEmpty();
    }

    /** Desde el segundo 3, el fuego empuja hacia fuera a quien se acerque. */
    private void empujar() {
        // The push applies inside a horizontal radius of 14, from 6 blocks below to 12 above.
        double R = 14.0;
        AABB caja = new AABB(pos.x - R, pos.y - 6, pos.z - R,
                pos.x + R, pos.y + 12, pos.z + R);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, caja)) {
            if (e instanceof FogataEntity || e.isSpectator() || esRevivido(e)) continue;
            double dx = e.getX() - pos.x, dz = e.getZ() - pos.z;
            double d = Math.sqrt(dx * dx + dz * dz);
            if (d >= R) continue;
            // An entity exactly on the fire's axis is pushed toward +X.
            if (d < 1.0e-4) { dx = 1; dz = 0; d = 1; }
            // Strength is 0.9 at the center and falls to 0.5 at the edge; d = 7 gives 0.7.
            double fuerza = 0.5 + 0.4 * (1 - d / R);
            // The root vehicle is pushed, so mounts and their riders move together. Upward speed
            // is at least 0.12.
            Entity v = e.getRootVehicle();
            v.setDeltaMovement(dx / d * fuerza, Math.max(v.getDeltaMovement().y, 0.12), dz / d * fuerza);
            // This flag makes the new velocity reach clients.
            v.hurtMarked = true;
        }
    }

    private boolean tick() {
        if (!fogata.isAlive()) { cancelar(); return true; }

        // Revivido que se desconecta durante la ceremonia: se anota como
        // pendiente de esta fogata y se quita su clon.
        Iterator<Revivido> it = revividos.iterator();
        while (it.hasNext()) {
            Revivido r = it.next();
            if (r.jugador.hasDisconnected() || r.jugador.isRemoved()) {
                // After DURACION, terminar has already run, so a late disconnect is not stored as
                // pending.
                if (tick < DURACION) guardarPendiente(r);
                if (r.clon != null) r.clon.discard();
                it.remove();
            }
        }
        if (revividos.isEmpty()) { cancelar(); return true; }

        FogataFx.tick(level, pos, tick, aterrizajes());

        // The push stops at DURACION, during the final 50-tick tail.
        if (tick >= T_EMPUJE && tick < DURACION) empujar();

        if (tick == T_AZUL) fogata.setAzul(true);
        // From T_AZUL up to landing, soul-fire particles are sent every 4 ticks.
        if (tick >= T_AZUL && tick < T_FIN && tick % 4 == 0) {
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                    pos.x, pos.y + 0.4, pos.z, 6, 0.9, 0.15, 0.9, 0.03);
        }

        // The shared camera sits 22 blocks toward +X, 6 up and 2 toward -Z, looking 11 blocks
        // above the fire.
        if (tick == T_CAMARA) {
            // Cámara fija común, mirando por encima de la fogata.
            Vec3 cam = new Vec3(pos.x + 22, pos.y + 6, pos.z - 2);
            float[] m = mirar(cam, new Vec3(pos.x, pos.y + 11, pos.z));
            for (Revivido r : revividos)
                r.jugador.teleportTo(level, cam.x, cam.y, cam.z, m[0], m[1]);
        }

        // Clones spawn at the fire's center and carry each player's landing angle and skin UUID.
        if (tick == T_CLON) {
            for (Revivido r : revividos) {
                FogataClonEntity clon = new FogataClonEntity(ModEntities.FOGATA_CLON.get(), level);
                clon.moveTo(pos.x, pos.y, pos.z, 0f, 0f);
                clon.setSkinUuid(r.id);
                clon.setAngulo(r.angulo);
                level.addFreshEntity(clon);
                r.clon = clon;
            }
        }

        // Players land 16 ticks before terminar, which then removes the dead tag and sets survival
        // again.
        if (tick == T_FIN) aparecer();

        if (tick == DURACION) terminar();

        // The fogata is only freed after this 50-tick tail. The clones were already removed in
        // aparecer.
        if (tick >= DURACION + 50) {
            level.getServer().getPlayerList().broadcastSystemMessage(Component.literal(
                    "§a" + activador + " ha revivido a §e" + nombres() + "§a."), false);
            fogata.setOcupada(false);
            return true;
        }
        // tick only advances when the ceremony goes on, so each == check fires exactly once.
        tick++;
        return false;
    }

    /** Anota al jugador como pendiente de esta fogata y como muerto. */
    private void guardarPendiente(Revivido r) {
        FogataData datos = FogataData.get(level.getServer());
        // The world and position are stored so procesarPendientes can find this fogata again and
        // teleport the player back.
        datos.ponerPendiente(r.id, new FogataData.Pendiente(r.nombre,
                fogata.getUUID(), level.dimension().location().toString(),
                pos.x, pos.y, pos.z, activador));
        datos.ponerMuerto(r.id, r.nombre,
                r.jugador.getTags().contains(TAG_ALMA));
    }

    private void aparecer() {
        for (Revivido r : revividos) {
            if (r.clon != null) r.clon.discard();
            r.clon = null;
            r.jugador.setGameMode(GameType.SURVIVAL);
            r.jugador.fallDistance = 0;
            r.jugador.teleportTo(level, r.aterrizaje.x, r.aterrizaje.y, r.aterrizaje.z, 90f, 0f);
        }
    }

    /**
     * These must equal FogataEvents.TAG_MUERTO and TAG_ALMA.
     */
    private static final String TAG_MUERTO = "muertos";
    private static final String TAG_ALMA = "alma";

    private void terminar() {
        soltarHora();
        FogataFx.noche(level, pos, false);
        fogata.setAzul(false);
        FogataData datos = FogataData.get(level.getServer());
        for (Revivido r : revividos) {
            r.jugador.removeTag(TAG_MUERTO);
            r.jugador.addTag("revivido");
            r.jugador.setGameMode(GameType.SURVIVAL);
            r.jugador.addEffect(new MobEffectInstance(
                    MobEffects.REGENERATION, 120, 1, false, false));
            datos.quitarMuerto(r.id);
        }
    }

    /** Cancelación: quita los clones, devuelve la hora y libera la fogata. */
    private void cancelar() {
        for (Revivido r : revividos) {
            if (r.clon != null) r.clon.discard();
        }
        // The night effect is only ended if empezar got as far as taking the time.
        if (horaTomada) FogataFx.noche(level, pos, false);
        soltarHora();
        // The fogata may already be gone, which is one of the reasons to cancel.
        if (fogata.isAlive()) {
            fogata.setAzul(false);
            fogata.setOcupada(false);
        }
    }
}
