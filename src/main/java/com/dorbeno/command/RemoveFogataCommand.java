/*
 * Registers removeFogata, which finds every FogataEntity in a cube around the command source,
 * calls m_146870_ on each, and then reports and returns how many it handled. The cube's half-size
 * is 8 unless the optional radio argument gives another value from 1 to 64.
 */
package com.dorbeno.command;

import com.dorbeno.entity.FogataEntity;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RemoveFogataCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("removeFogata")
            .requires(source -> source.m_6761_(2))
            .executes(ctx -> removeNearby(ctx.getSource(), 8))
            .then(Commands.m_82129_("radio", IntegerArgumentType.integer(1, 64))
                .executes(ctx -> removeNearby(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "radio")))
            )
        );
    }

    /**
     * radius is half the side of a cube centred on the source position; for radius 8 at (10, 64,
     * -3) the box spans (2, 56, -11) to (18, 72, 5).
     */
    private static int removeNearby(CommandSourceStack source, int radius) {
        ServerLevel level = source.m_81372_();
        Vec3 pos = source.m_81371_();
        List<FogataEntity> fogatas = level.m_45976_(
            FogataEntity.class,
            new AABB(
                pos.f_82479_ - radius, pos.f_82480_ - radius, pos.f_82481_ - radius,
                pos.f_82479_ + radius, pos.f_82480_ + radius, pos.f_82481_ + radius
            )
        );

        int count = 0;
        for (FogataEntity f : fogatas) {
            f.m_146870_();
            count++;
        }

        // The message lambda needs an effectively final copy because count changes inside the
        // loop.
        final int finalCount = count;
        source.m_288197_(() -> Component.m_237113_("§aEliminadas " + finalCount + " fogata(s)."), true);
        return count;
    }
}
