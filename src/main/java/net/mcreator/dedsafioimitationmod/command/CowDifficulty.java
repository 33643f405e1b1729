package net.mcreator.dedsafioimitationmod.command;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cuando la dificultad "vacas" está activada, impide ordeñar vacas con el cubo.
 *
 * Cancela la interacción en el servidor y vuelve a enviar el inventario del
 * jugador, para que el cliente descarte el cubo de leche que haya predicho.
 */
@Mod.EventBusSubscriber(modid = "dorbeno")
public class CowDifficulty {

    /**
     * HIGHEST priority makes the cancellation land before lower-priority listeners act on the
     * interaction.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        handle(event, event.getTarget());
    }

    /**
     * A cow click can arrive as this event as well as the general one, so both go through the same
     * check.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        handle(event, event.getTarget());
    }

    /**
     * The cheap item and target checks come first, and the rules are only looked up on the server.
     * The ServerPlayer pattern also supplies the server that holds the rules.
     */
    private static void handle(PlayerInteractEvent event, Entity target) {
        if (!(target instanceof Cow)) return;
        if (!event.getItemStack().m_150930_(Items.f_42446_)) return;
        if (event.getLevel().m_5776_()) return; // solo en el servidor
        

        if (event.getEntity() instanceof ServerPlayer player) {
            if (!DedsafioRules.get(player.m_20194_()).isCowsLocked()) return;
            event.setCanceled(true);
            // Once the event is cancelled, this is the result the interaction reports.
            event.setCancellationResult(InteractionResult.FAIL);

            // forzar el inventario: si el cliente predijo el cubo de leche,
            // vuelve a ver el cubo vacio
            player.f_36096_.m_150429_();
		
           
            
        }
    }
}
