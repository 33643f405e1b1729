// Stand-in for Forge's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext: the mod bus of the mod being loaded.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modBus = new EventBus();

    /** Made by the loader (standin.Loader), one per mod id. */
    public FMLJavaModLoadingContext(String modId) {
    }

    /** The context of the mod being constructed (after loading: the last one). */
    public static FMLJavaModLoadingContext get() {
        return current;
    }

    /** The loader makes a mod's context current while it constructs the mod and its subscribers. */
    public static void setCurrent(FMLJavaModLoadingContext ctx) {
        current = ctx;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }
}
