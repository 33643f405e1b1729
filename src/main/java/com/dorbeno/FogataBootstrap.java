package com.dorbeno;

import com.dorbeno.entity.FogataEntity;
import com.dorbeno.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/* Engancha el modulo a la carga del mod: registros en el bus del mod al
   cargar la clase, red en FMLCommonSetupEvent y atributos de la fogata. */
@Mod.EventBusSubscriber(modid = "dorbeno",
        bus = Mod.EventBusSubscriber.Bus.MOD)
public class FogataBootstrap {

    static {
        // Runs once, when this class is loaded and before any handler below can run, so
        // registration on the mod bus happens exactly once.
        FogataAddon.init(FMLJavaModLoadingContext.get().getModEventBus());
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        FogataAddon.onSetup(event);
    }

    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.FOGATA.get(), FogataEntity.createAttributes().m_22265_());
    }
}
