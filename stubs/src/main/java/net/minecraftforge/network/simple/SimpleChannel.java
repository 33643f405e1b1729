// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel: encodes each message and delivers it in-process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Host;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, IndexedMessageCodec.MessageHandler<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, IndexedMessageCodec.MessageHandler<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> IndexedMessageCodec.MessageHandler<MSG> registerMessage(int index, Class<MSG> messageType,
            BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index out of range: " + index);
        IndexedMessageCodec.MessageHandler<MSG> h = new IndexedMessageCodec.MessageHandler<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, h);
        byType.put(messageType, h);
        return h;
    }

    /** Encodes once; each target player's client decodes and handles it if the client plays that player, else the delivery is logged. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        ByteBuf wire = encode(message);
        for (ServerPlayer p : target.players()) {
            // Forge writes the packet to each target player's connection; here it is decoded and
            // handled in-process, on the calling thread.
            if (Host.isClient(p)) receive(wire, NetworkDirection.PLAY_TO_CLIENT, null);
            else Host.out("[packet to " + p.getGameProfile().getName() + "] " + simpleName(message));
        }
    }

    /** From the client to the integrated server: handled with the client's player as sender. */
    public <MSG> void sendToServer(MSG message) {
        // With no client player the message is dropped without notice, where Forge would send it
        // over the client's connection.
        if (Host.clientPlayer == null) return;
        receive(encode(message), NetworkDirection.PLAY_TO_SERVER, Host.clientPlayer);
    }

    @SuppressWarnings("unchecked")
    private <MSG> ByteBuf encode(MSG message) {
        IndexedMessageCodec.MessageHandler<MSG> h = (IndexedMessageCodec.MessageHandler<MSG>) byType.get(message.getClass());
        if (h == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        ByteBuf wire = Unpooled.buffer();
        wire.writeByte(h.index());
        h.encoder().accept(message, new FriendlyByteBuf(wire));
        return wire;
    }

    @SuppressWarnings("unchecked")
    private void receive(ByteBuf wire, NetworkDirection direction, ServerPlayer sender) {
        ByteBuf in = wire.copy();
        int index = in.readUnsignedByte();
        IndexedMessageCodec.MessageHandler<Object> h = (IndexedMessageCodec.MessageHandler<Object>) byIndex.get(index);
        if (h == null) throw new IllegalStateException("Received invalid discriminator byte " + index + " on channel " + name);
        Object msg = h.decoder().apply(new FriendlyByteBuf(in));
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        // The handler runs before send or sendToServer returns, so its effects are visible right
        // after the call, unlike a real network round trip.
        h.handler().accept(msg, () -> ctx);
    }

    private static String simpleName(Object message) {
        String n = message.getClass().getName();
        return n.substring(n.lastIndexOf('.') + 1);
    }
}
