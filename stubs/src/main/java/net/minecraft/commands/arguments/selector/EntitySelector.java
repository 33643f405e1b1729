// Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelector: only what the dorbeno mod calls.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/** A parsed player selector: a name, or @a (all), @s (the source), @p (the nearest), @r (a random one). */
public class EntitySelector {
    private final char kind;
    @Nullable private final String name;

    /** kind: 'a', 's', 'p', 'r', or 0 for a player name. */
    public EntitySelector(char kind, @Nullable String name) { this.kind = kind; this.name = name; }

    /** findPlayers */
    public List<ServerPlayer> m_121166_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> all = new ArrayList<>(source.getServer().getPlayerList().getPlayers());
        List<ServerPlayer> out = new ArrayList<>();
        switch (kind) {
            case 'a' -> out.addAll(all);
            case 's' -> { if (source.getEntity() instanceof ServerPlayer p) out.add(p); }
            case 'p' -> {
                Vec3 at = source.getPosition();
                all.stream().filter(p -> !p.isSpectator()).min(Comparator.comparingDouble(p -> p.position().distanceToSqr(at))).ifPresent(out::add);
            }
            case 'r' -> { if (!all.isEmpty()) out.add(all.get(source.getLevel().f_46441_.m_188503_(all.size()))); }
            default -> {
                ServerPlayer p = source.getServer().getPlayerList().getPlayerByName(name);
                if (p != null) out.add(p);
            }
        }
        return out;
    }

    @Override public String toString() { return kind == 0 ? name : "@" + kind; }
}
