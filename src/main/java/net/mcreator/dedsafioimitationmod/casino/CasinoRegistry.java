package net.mcreator.dedsafioimitationmod.casino;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Registra el bloque "Casino", el ítem que pone el bloque y su tipo de block
 * entity (necesario para guardar la animación y el temporizador).
 * El id resultante es dorbeno:casino.
 */
@Mod.EventBusSubscriber(modid = "dorbeno", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CasinoRegistry {

    /** ID del bloque. */
    public static final String ID = "casino";

    /** Nombre del sonido del casino que se envía a los clientes cercanos. */
    public static final String SOUND_ID = "casino_spin";

    public static Block BLOCK;
    public static BlockEntityType<CasinoBlockEntity> BE_TYPE;

    // Registro del bloque, su ítem y el tipo de Block Entity.
    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // One id serves block, item and block entity type; they live in separate registries, so
        // they do not clash.
        final ResourceLocation id = new ResourceLocation("dorbeno", ID);

        // BLOQUE
        event.register(ForgeRegistries.Keys.BLOCKS, helper -> {
            // BLOCK is only assigned here; the item and block entity callbacks below read it, so
            // they rely on blocks being registered before items and block entity types.
            BLOCK = new CasinoBlock();
            helper.register(id, BLOCK);
        });

        // ÍTEM del bloque (el que se pone en el inventario)
        event.register(ForgeRegistries.Keys.ITEMS, helper ->
                helper.register(id, new BlockItem(BLOCK, new Item.Properties())));

        // TIPO DE BLOCK ENTITY
        event.register(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, helper -> {
            BE_TYPE = BlockEntityType.Builder.m_155273_(CasinoBlockEntity::new, BLOCK).m_58966_(null);
            helper.register(id, BE_TYPE);
        });
    }

    // Añade el ítem del bloque a la pestaña creativa que ya contenga alguna de
    // nuestras energéticas (deditanaranja o nutritotem). Prioridad LOWEST para
    // que esas entradas ya estén añadidas cuando se comprueba.
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Skips every tab if block registration has not run.
        if (BLOCK == null) return;
        // If either item lookup gives null, only the other is checked; with both null the block
        // goes into no tab.
        Item dedita = CasinoRewards.modItem("deditanaranja");
        Item totem  = CasinoRewards.modItem("nutritotem");
        boolean mine = false;
        for (Map.Entry<ItemStack, CreativeModeTab.TabVisibility> e
                : event.getEntries()) {
            Item it = e.getKey().m_41720_();
            if ((dedita != null && it == dedita) || (totem != null && it == totem)) { mine = true; break; }
        }
        // This event fires per tab, so the block is added to every tab holding either item, which
        // may be more than one.
        if (mine) event.m_246326_(BLOCK);
    }
}
