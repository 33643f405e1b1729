/*
 * While a player holds the golem totem in either hand, a server-side tick handler keeps a +4
 * maximum-health modifier on them. It removes the modifier once neither hand holds the totem. The
 * modifier is found each tick by its fixed UUID, so no field tracks whether it is applied.
 */
package net.mcreator.dedsafioimitationmod.procedures;

import java.util.UUID;

import net.mcreator.dedsafioimitationmod.init.DedsafioimitationmodModItems;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GolemVidaExtraProcedure {
	/**
	 * Fixed key that lets later ticks find and remove the same modifier.
	 */
	private static final UUID GOLEM_HEALTH_UUID = UUID.fromString("7e5f7f6a-4d6a-4d2e-9b1c-3a6f8c2d1041");
	private static final String GOLEM_HEALTH_NAME = "Totem de Golem: vida extra";
	private static final double EXTRA_HEALTH = 4.0D;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// The player tick event fires in both the START and END phases; keeping only END runs the
		// check once per tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		Player player = event.player;
		if (player.level().isClientSide())
			return;

		boolean hasTotem = player.getMainHandItem().getItem() == DedsafioimitationmodModItems.TOTEM_DE_GOLEM.get()
				|| player.getOffhandItem().getItem() == DedsafioimitationmodModItems.TOTEM_DE_GOLEM.get();
		AttributeInstance health = player.getAttribute(Attributes.MAX_HEALTH);
		if (health == null)
			return;

		AttributeModifier current = health.getModifier(GOLEM_HEALTH_UUID);
		// Acting only on a mismatch keeps the modifier from being added again every tick. When the
		// held state and the modifier already agree, nothing happens.
		if (hasTotem && current == null) {
			health.addPermanentModifier(new AttributeModifier(GOLEM_HEALTH_UUID, GOLEM_HEALTH_NAME, EXTRA_HEALTH,
					AttributeModifier.Operation.ADDITION));
		} else if (!hasTotem && current != null) {
			health.removeModifier(GOLEM_HEALTH_UUID);
		}
	}
}
