/*
 * Turns player death into a spectator switch. At lowest priority it cancels the LivingDeathEvent
 * of every ServerPlayer that has a server, then follows one of three paths: a player for whom
 * m_5833_ is true stays alive, a player holding a matching item goes through useVanillaTotem, and
 * anyone else has the death message broadcast, is reset, is set to SPECTATOR and is announced to
 * all clients through an AnimMsg on RuletasNet.CHANNEL.
 */
package net.mcreator.dorbeno.ruletas;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "dorbeno")
public class RuletasMuerte {
    public static final boolean ENABLED = true;
    private static final boolean DROP_ITEMS = true;

    /**
     * LOWEST runs after handlers of higher priority; since the event is cancelable, a handler that
     * cancels it first normally keeps this one from running.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        // Spectators never die; if they fell far below the world they are sent back to the world spawn
        if (player.m_5833_()) {
            event.setCanceled(true);
            player.m_21153_(player.m_21233_());
            // The comparison is strict and sits 16 below m_141937_: if that returned -64, y -80.5
            // triggers the move and y -80 does not.
            if (player.m_20186_() < player.m_9236_().m_141937_() - 16) {
                BlockPos spawn = player.m_284548_().m_220360_();
                player.m_8999_(player.m_284548_(), spawn.m_123341_() + 0.5, spawn.m_123342_() + 1.0, spawn.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
            }
            return;
        }

        // Returning here skips the death message, the reset and the SPECTATOR switch.
        if (useVanillaTotem(player)) {
            event.setCanceled(true);
            return;
        }

        event.setCanceled(true);

        // The same component goes to the player list and into the AnimMsg shown on clients.
        Component deathMsg = player.m_21231_().m_19293_();
        server.m_6846_().m_240416_(deathMsg, false);

        if (DROP_ITEMS) player.m_150109_().m_36071_();
        player.m_21153_(player.m_21233_());
        player.m_21219_();
        player.m_20095_();
        player.f_19789_ = 0.0F;
        player.m_8127_();
        player.m_143403_(GameType.SPECTATOR);

        RuletaType type = RuletaType.MUERTE;
        // PacketDistributor.ALL reaches every connected player, not only the one who died.
        RuletasNet.CHANNEL.send(
                PacketDistributor.ALL.noArg(),
                new RuletasNet.AnimMsg(type.ownFolder, type.seconds, type.startSound, deathMsg));
    }

    private static boolean useVanillaTotem(ServerPlayer player) {
        ItemStack used = ItemStack.f_41583_;
        // Hands are checked in InteractionHand.values() order, and only the first matching stack
        // is reduced by one; used stays ItemStack.f_41583_ when no hand matches, and m_41619_ on
        // it then returns false.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            if (stack.m_150930_(Items.f_42747_)) {
                used = stack.m_41777_();
                stack.m_41774_(1);
                break;
            }
        }
        if (used.m_41619_()) return false;

        player.m_21153_(1.0F);
        player.m_21219_();
        player.m_20095_();
        // Durations are in ticks, so 900, 100 and 800 are 45, 5 and 40 seconds at 20 ticks per
        // second; amplifier 1 is level II.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));

        CriteriaTriggers.f_10551_.m_74431_(player, used);

        player.m_9236_().m_7605_(player, (byte) 35);
        return true;
    }
}
