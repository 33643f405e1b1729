/*
 * Mod entry point. The constructor attaches the item and creative-tab deferred registers to the
 * mod event bus, then registers SkyPacket on one network channel whose message ids come from a
 * running counter.
 */
package net.mcreator.dedsafioimitationmod;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.dedsafioimitationmod.init.DedsafioimitationmodModItems;
import net.mcreator.dedsafioimitationmod.init.DedsafioimitationmodModTabs;
import net.mcreator.dedsafioimitationmod.sky.SkyPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The mod id here must equal MODID, since both name the same namespace.
 */
@Mod("dorbeno")
public class DedsafioimitationmodMod {
	public static final Logger LOGGER = LogManager.getLogger(DedsafioimitationmodMod.class);
	public static final String MODID = "dorbeno";

	/**
	 * Deferred registers must be attached to the mod bus before it fires registry events, which is
	 * why this runs in the constructor.
	 */
	public DedsafioimitationmodMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		DedsafioimitationmodModItems.REGISTRY.register(bus);
		DedsafioimitationmodModTabs.REGISTRY.register(bus);
		// La fogata (com.dorbeno.FogataBootstrap), las ruletas (RuletasSetup) y el casino
		// (CasinoRegistry) se enganchan solos al bus del mod.
		addNetworkMessage(SkyPacket.class, SkyPacket::encode, SkyPacket::decode, SkyPacket::handle);
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both accept predicates compare against "1", so a client or server reporting any other
	 * version string is refused.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	/**
	 * Each registration takes the next id. Client and server must register messages in the same
	 * order for ids to match.
	 */
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
