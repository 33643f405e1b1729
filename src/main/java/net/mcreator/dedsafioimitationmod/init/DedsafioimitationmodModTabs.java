/*
 * Registers one creative tab, dedsafio_4_im, showing the ten items of DedsafioimitationmodModItems
 * with DEDITANARANJA as its icon. Its register is attached to the mod bus in the mod constructor.
 */
package net.mcreator.dedsafioimitationmod.init;

import net.mcreator.dedsafioimitationmod.DedsafioimitationmodMod;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class DedsafioimitationmodModTabs {
	/**
	 * The icon supplier and the displayItems callback run when the tab is shown, after items are
	 * registered, so the get() calls inside them resolve.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, DedsafioimitationmodMod.MODID);
	// El casino lo añade CasinoRegistry y el huevo de la fogata com.dorbeno.registry.ModItems.
	public static final RegistryObject<CreativeModeTab> DEDSAFIO_4_IM = REGISTRY.register("dedsafio_4_im",
			() -> CreativeModeTab.builder().title(Component.literal("Dedsafio 4 IM")).icon(() -> new ItemStack(DedsafioimitationmodModItems.DEDITANARANJA.get())).displayItems((parameters, tabData) -> {
				// The order of the accept calls is the order the items appear in the tab. Any new
				// item must also be added here to be listed.
				tabData.accept(DedsafioimitationmodModItems.DEDITANARANJA.get());
				tabData.accept(DedsafioimitationmodModItems.NUTRITOTEM.get());
				tabData.accept(DedsafioimitationmodModItems.TOTEM_DE_GOLEM.get());
				tabData.accept(DedsafioimitationmodModItems.CUCHARA_DE_RESURRECCION.get());
				tabData.accept(DedsafioimitationmodModItems.CUCHADOR_DE_LA_RESURRECCION.get());
				tabData.accept(DedsafioimitationmodModItems.TENEDOR_DE_LA_RESURRECCION.get());
				tabData.accept(DedsafioimitationmodModItems.TENEDOR_DE_LA_RESURRECION_PERMANENTE.get());
				tabData.accept(DedsafioimitationmodModItems.CUCHILLO_DE_LA_RESURRECCION.get());
				tabData.accept(DedsafioimitationmodModItems.ARANDANO_NOCTURNO.get());
				tabData.accept(DedsafioimitationmodModItems.MANZANA_DE_AMBAR.get());
			}).build());
}
