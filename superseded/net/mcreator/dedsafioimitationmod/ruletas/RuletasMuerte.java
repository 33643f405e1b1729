/*
 * Replaces player death on the server. Spectators are healed and kept alive, and a Totem of
 * Undying in either hand is spent to save the player. Otherwise the death is cancelled, its
 * message broadcast, the inventory dropped, and the player restored and switched to spectator
 * mode. Every connected client is then told to play the MUERTE animation.
 */
package net.mcreator.dedsafioimitationmod.ruletas;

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
     * LOWEST priority lets handlers at higher priorities run first.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = player.getServer();
        if (server == null) return;

        // Los espectadores no mueren; si caen al vacío vuelven al punto de aparición del mundo.
        if (player.isSpectator()) {
            event.setCanceled(true);
            player.setHealth(player.getMaxHealth());
            // The spectator is moved only when more than 16 blocks below the minimum build height,
            // and goes to the centre of the shared spawn block, one block up.
            if (player.getY() < player.level().getMinBuildHeight() - 16) {
                BlockPos spawn = player.serverLevel().getSharedSpawnPos();
                player.teleportTo(player.serverLevel(), spawn.getX() + 0.5D, spawn.getY() + 1.0D, spawn.getZ() + 0.5D, player.getYRot(), player.getXRot());
            }
            return;
        }

        // Con totem real de vanilla en una mano, el jugador sobrevive y todo sigue normal.
        if (useVanillaTotem(player)) {
            event.setCanceled(true);
            return;
        }

        // Muerte del servidor: anuncio global + cancelar muerte + soltar inventario + modo espectador.
        event.setCanceled(true);

        // The message is built by the combat tracker and broadcast to all players, even though the
        // death itself is cancelled.
        Component deathMessage = player.getCombatTracker().getDeathMessage();
        server.getPlayerList().broadcastSystemMessage(deathMessage, false);

        player.getInventory().dropAll();

        player.setHealth(player.getMaxHealth());
        player.removeAllEffects();
        player.clearFire();
        player.fallDistance = 0.0F;
        player.stopRiding();
        player.setGameMode(GameType.SPECTATOR);

        RuletaType m = RuletaType.MUERTE;
        // Sends folder muerte, 6 seconds and sound muerte to every client.
        RuletasNet.CHANNEL.send(PacketDistributor.ALL.noArg(),
                new RuletasNet.AnimMsg(m.ownFolder, m.seconds, m.startSound));
    }

    /**
     * Checks the main hand, then the off hand, and spends one totem from the first hand that holds
     * one. The copy is taken before shrinking so the advancement trigger still sees the totem. It
     * then sets health to 1 and applies Regeneration II for 900 ticks, Absorption II for 100 and
     * Fire Resistance for 800.
     */
    private static boolean useVanillaTotem(ServerPlayer player) {
        ItemStack used = ItemStack.EMPTY;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            if (stack.is(Items.TOTEM_OF_UNDYING)) {
                used = stack.copy();
                stack.shrink(1);
                break;
            }
        }
        if (used.isEmpty()) return false;
        player.setHealth(1.0F);
        player.removeAllEffects();
        player.clearFire();
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 1));
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
        CriteriaTriggers.USED_TOTEM.trigger(player, used);
        player.level().broadcastEntityEvent(player, (byte) 35);
        return true;
    }
}
