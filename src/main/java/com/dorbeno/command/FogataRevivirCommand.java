/*
 * Registers the fogatarevivir command, which takes a whole number numero from 1 to 50 and hands
 * the executing player and that number to FogataMenuHandler.intentarRevivir.
 */
package com.dorbeno.command;

import com.dorbeno.menu.FogataMenuHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public class FogataRevivirCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("fogatarevivir")
            .requires(source -> source.m_6761_(0))
            .then(Commands.m_82129_("numero", IntegerArgumentType.integer(1, 50))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    // Brigadier rejects values outside 1..50 before this lambda runs, so num
                    // always lies in that range.
                    int num = IntegerArgumentType.getInteger(ctx, "numero");
                    FogataMenuHandler.intentarRevivir(player, num);
                    return 1;
                })
            )
        );
    }
}
