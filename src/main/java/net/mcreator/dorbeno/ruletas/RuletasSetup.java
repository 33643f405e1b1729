/*
 * Hooks into the mod event bus and, when common setup fires, calls the network registration used
 * by the roulette messages.
 */
package net.mcreator.dorbeno.ruletas;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "dorbeno", bus = Mod.EventBusSubscriber.Bus.MOD)
public class RuletasSetup {

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		RuletasNet.register();
	}
}
