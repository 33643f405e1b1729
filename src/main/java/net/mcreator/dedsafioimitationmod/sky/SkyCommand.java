/*
 * Registers /skyreviil with Start or Stop, then broadcasts the choice to every client as a
 * SkyPacket. The choice is also kept in a static flag, so players who log in while the effect is
 * on get a start packet too.
 */
package net.mcreator.dedsafioimitationmod.sky;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.dedsafioimitationmod.DedsafioimitationmodMod;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "dorbeno")
public class SkyCommand {

    /**
     * Last action sent, read by onLogin; being static, it lasts only as long as the loaded class.
     */
    private static boolean active = false;

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent e) {
        // The argument is matched case-insensitively, so start, START and Start all work. Any
        // other word sends the usage message and returns 0.
        e.getDispatcher().register(
                Commands.m_82127_("skyreviil")
                        .requires(s -> s.m_6761_(2))
                        .then(Commands.m_82129_("accion", StringArgumentType.word())
                                .suggests((c, b) -> SharedSuggestionProvider.m_82967_(
                                        new String[]{"Start", "Stop"}, b))
                                .executes(c -> {
                                    String action = StringArgumentType.getString(c, "accion");
                                    if (action.equalsIgnoreCase("start")) return run(c, true);
                                    if (action.equalsIgnoreCase("stop"))  return run(c, false);
                                    c.getSource().m_81352_(Component
                                            .m_237113_("Usa: /skyreviil Start o /skyreviil Stop"));
                                    return 0;
                                }))
        );
    }

    /**
     * Sets the flag, sends the packet to all players and reports to the source with the broadcast
     * flag set. Any Throwable is printed and shown to the sender as an error, returning 0.
     */
    private static int run(CommandContext<CommandSourceStack> ctx, boolean start) {
        try {
            active = start;
            DedsafioimitationmodMod.PACKET_HANDLER.send(
                    PacketDistributor.ALL.noArg(),
                    new SkyPacket(start)
            );
            ctx.getSource().m_288197_(
                    () -> Component
                            .m_237113_(start ? "SkyReviil iniciado" : "SkyReviil detenido"),
                    true
            );
            return 1;
        } catch (Throwable t) {
            t.printStackTrace();
            ctx.getSource().m_81352_(Component
                    .m_237113_("ERROR: " + t));
            return 0;
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        // Only a start is resent; after Stop a newly joined player is sent nothing.
        if (active && e.getEntity() instanceof ServerPlayer sp) {
            DedsafioimitationmodMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new SkyPacket(true)
            );
        }
    }
}
