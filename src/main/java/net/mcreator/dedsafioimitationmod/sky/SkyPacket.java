/*
 * Carries one boolean from server to client. encode and decode write and read it in matching
 * order, and handle calls SkyClient start or stop on the client's main thread.
 */
package net.mcreator.dedsafioimitationmod.sky;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Servidor -> clientes: arranca (start = true) o detiene la animacion del cielo. */
public class SkyPacket {

    private final boolean start;

    public SkyPacket(boolean start) {
        this.start = start;
    }

    public static void encode(SkyPacket message, FriendlyByteBuf buffer) {
        buffer.writeBoolean(message.start);
    }

    public static SkyPacket decode(FriendlyByteBuf buffer) {
        return new SkyPacket(buffer.readBoolean());
    }

    /**
     * enqueueWork defers the call to the main thread. unsafeRunWhenOn runs it only on the client,
     * so a dedicated server never calls SkyClient. The packet is marked handled straight away.
     */
    public static void handle(SkyPacket message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (message.start) SkyClient.start();
            else SkyClient.stop();
        }));
        context.setPacketHandled(true);
    }
}
