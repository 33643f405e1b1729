/*
 * Registers the operator-only /dedsafio command tree and routes each leaf to a setter that writes
 * a flag or chance into the world's DedsafioRules and sends a coloured confirmation. The cobweb
 * branch reuses one setter for both of its leaves, with 0 meaning off. The event listeners read
 * the stored values on their next event.
 */
package net.mcreator.dedsafioimitationmod.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Comandos del servidor para controlar las dificultades (ordeñar vacas /
 * construir golems / arañas en telarañas). Solo operadores (nivel 2).
 *
 *   /dedsafio vacas activar|desactivar
 *   /dedsafio golems activar|desactivar
 *   /dedsafio telaraña activar <probabilidad>|desactivar
 */
@Mod.EventBusSubscriber(modid = "dorbeno")
public class DedsafioCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The level-2 permission check sits on the root literal, so it guards every subcommand.
        // The probability argument accepts only 1–100, so 0 can only be reached through
        // desactivar.
        event.getDispatcher().register(Commands.m_82127_("dedsafio")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("vacas")
                        .then(Commands.m_82127_("activar")
                                .executes(c -> setCows(c, true)))
                        .then(Commands.m_82127_("desactivar")
                                .executes(c -> setCows(c, false))))
                .then(Commands.m_82127_("golems")
                        .then(Commands.m_82127_("activar")
                                .executes(c -> setGolems(c, true)))
                        .then(Commands.m_82127_("desactivar")
                                .executes(c -> setGolems(c, false))))
                .then(Commands.m_82127_("telaraña")
                        .then(Commands.m_82127_("activar")
                                .then(Commands.m_82129_("probabilidad", IntegerArgumentType.integer(1, 100))
                                        .executes(c -> setCobweb(c, IntegerArgumentType.getInteger(c, "probabilidad")))))
                        .then(Commands.m_82127_("desactivar")
                                .executes(c -> setCobweb(c, 0)))));
	                        
    }

    private static int setCows(CommandContext<CommandSourceStack> ctx, boolean locked) {
        DedsafioRules.get(ctx.getSource().m_81377_()).setCowsLocked(locked);
        // The message is passed as a supplier, and the true flag also relays the feedback to other
        // operators. The section-sign codes colour it red when the rule is turned on and green
        // when it is turned off.
        ctx.getSource().m_288197_(() -> Component.m_237113_(
                locked ? "§cDificultad vacas ACTIVADA: ya no se puede recolectar leche"
                       : "§aDificultad vacas DESACTIVADA: se puede recolectar leche"), true);
        // Returning 1 reports a single success to Brigadier.
        return 1;
    }

    private static int setGolems(CommandContext<CommandSourceStack> ctx, boolean locked) {
        DedsafioRules.get(ctx.getSource().m_81377_()).setGolemsLocked(locked);
        ctx.getSource().m_288197_(() -> Component.m_237113_(
                locked ? "§cDificultad golems ACTIVADA: ya no se pueden construir golems"
                       : "§aDificultad golems DESACTIVADA: se pueden construir golems"), true);
        return 1;
    }

    /**
     * Receives 1–100 from activar or 0 from desactivar. The rules object clamps the value to 0–100
     * again before storing it.
     */
    private static int setCobweb(CommandContext<CommandSourceStack> ctx, int chance) {
    DedsafioRules.get(ctx.getSource().m_81377_()).setCobwebChance(chance);
    // Zero is the off state that CobwebDifficulty checks before rolling, so it gets the disabled
    // message instead of a percentage.
    if (chance == 0) {
        ctx.getSource().m_288197_(
                () -> Component.m_237113_("§aDificultad telaraña DESACTIVADA"), true);
    } else {
        ctx.getSource().m_288197_(
                () -> Component.m_237113_("§cDificultad telaraña ACTIVADA: "
                        + chance + "% de probabilidad de araña de cueva"), true);
	  }
	  return 1;
	
	}
}
