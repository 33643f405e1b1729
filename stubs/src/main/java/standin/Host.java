// Stand-in host (the part Minecraft and Forge play): the hub the stand-in classes share.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** What the running host holds: the integrated server, the player the client follows, and what comes back. */
public final class Host {
    /** The running integrated server (null when stopped). */
    public static MinecraftServer server;
    /** The server player the client (Minecraft.getInstance()) plays; packets to others are only logged. */
    public static ServerPlayer clientPlayer;
    /** Every line that comes back to the user (chat, action bar, sounds, packets to others...). */
    public static final List<String> log = new ArrayList<>();

    /** The client's side of what the server sends it; the client (Minecraft) sets these. */
    public static BiConsumer<Component, Boolean> clientMessage = (c, actionBar) -> {};
    public static ClientParticles clientParticles = (o, x, y, z, dx, dy, dz) -> {};

    public interface ClientParticles {
        void add(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz);
    }

    private Host() {}

    public static void out(String line) {
        log.add(line);
    }

    public static boolean isClient(ServerPlayer p) {
        return p != null && p == clientPlayer;
    }
}
