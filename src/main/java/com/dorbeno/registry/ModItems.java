/*
 * Registers the fogata spawn egg and adds it to one creative tab. The egg holds the RegistryObject
 * for the fogata entity type rather than the type itself, so the type only has to exist once the
 * egg is used. The nested subscriber listens on the mod event bus and adds the egg while that
 * tab's contents are built.
 */
package com.dorbeno.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final String MODID = "dorbeno";

    /**
     * Must stay above FOGATA_SPAWN_EGG, because that field's static initialiser registers into it.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final RegistryObject<Item> FOGATA_SPAWN_EGG =
            ITEMS.register("fogata_spawn_egg", () -> new ForgeSpawnEggItem(
                    ModEntities.FOGATA,
                    0x5B3A1A,   // fondo oscuro marrón
                    0xFF8A1E,   // puntos naranja fuego
                    new Item.Properties()
            ));

    /** Añade el spawn egg a la pestaña personalizada "dedsafio_4_im". */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class CreativeTabEvents {
        @SubscribeEvent
        public static void addCreative(BuildCreativeModeTabContentsEvent event) {
            ResourceLocation tabId = event.getTabKey().m_135782_();
            // Both parts of the tab id must match, MODID and "dedsafio_4_im", so the egg is added
            // to that one tab and no other.
            if (tabId.m_135827_().equals(MODID) && tabId.m_135815_().equals("dedsafio_4_im")) {
                event.accept(FOGATA_SPAWN_EGG);
            }
        }
    }
}
