package com.dorbeno;

import com.dorbeno.network.FogataNetwork;
import com.dorbeno.registry.ModEntities;
import com.dorbeno.registry.ModItems;
import com.dorbeno.registry.ModParticles;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/* Registros y red de la fogata. Cada paso se aplica una sola vez. */
public class FogataAddon {

    private static boolean initDone = false;
    private static boolean setupDone = false;

    /** Registra los DeferredRegister en el bus del mod; llamadas repetidas se ignoran. */
    public static synchronized void init(IEventBus modBus) {
        if (initDone) return;
        // The flag is set before the registrations, so if one of them throws, a later call will
        // not try again.
        initDone = true;
        ModEntities.ENTITIES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModParticles.PARTICLES.register(modBus);
    }

    /** Registra el canal de red una sola vez, encolado en el hilo principal. */
    public static synchronized void onSetup(FMLCommonSetupEvent event) {
        if (setupDone) return;
        setupDone = true;
        // Setup runs off the main thread; enqueueWork delays the channel registration until it can
        // run on the main thread.
        event.enqueueWork(FogataNetwork::register);
    }
}
