// Stand-in for Forge's net.minecraftforge.network.PacketDistributor: which server players a packet goes to.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import standin.Host;

/**
 * Only ALL, PLAYER, DIMENSION and NEAR exist here; Forge has more, such as TRACKING_ENTITY and
 * TRACKING_CHUNK.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>((in, all) -> all);
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((in, all) -> List.of(in.get()));
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((in, all) -> {
        ResourceKey<Level> dim = in.get();
        return all.stream().filter(p -> p.m_9236_().m_46472_().equals(dim)).toList();
    });
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((in, all) -> {
        TargetPoint t = in.get();
        return all.stream().filter(p -> p.m_9236_().m_46472_().equals(t.dim)
                && sq(p.m_20185_() - t.x) + sq(p.m_20186_() - t.y) + sq(p.m_20189_() - t.z) < t.r2 * t.r2).toList();
    });

    private final BiFunction<Supplier<T>, List<ServerPlayer>, List<ServerPlayer>> select;

    private PacketDistributor(BiFunction<Supplier<T>, List<ServerPlayer>, List<ServerPlayer>> select) {
        this.select = select;
    }

    private static double sq(double d) {
        return d * d;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> select.apply(input, online()));
    }

    public PacketTarget noArg() {
        return new PacketTarget(() -> select.apply(() -> null, online()));
    }

    private static List<ServerPlayer> online() {
        return Host.server == null ? List.of() : new ArrayList<>(Host.server.getPlayerList().getPlayers());
    }

    /** The players are chosen when the packet is sent. */
    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(Supplier<List<ServerPlayer>> players) {
            this.players = players;
        }

        public List<ServerPlayer> players() {
            return players.get();
        }
    }

    /** Players in dimension dim within r2 blocks (a radius, despite the name) of x, y, z. */
    public static final class TargetPoint {
        final double x, y, z, r2;
        final ResourceKey<Level> dim;

        public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.r2 = r2;
            this.dim = dim;
        }
    }
}
