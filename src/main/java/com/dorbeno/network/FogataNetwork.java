/*
 * Defines the mod's one network channel and the three packets that travel on it. The server opens
 * the revival menu on one player's client with a list of entries. The client answers with the
 * chosen name. The server also sends named Bedrock effects to nearby players or to the whole
 * dimension. register must run at startup so each packet class gets its discriminator, and each
 * packet's encode and decode must keep the same field order. Every handler defers its work to the
 * game thread through enqueueWork and then marks the packet handled.
 */
package com.dorbeno.network;

import com.dorbeno.client.FogataClientHooks;
import com.dorbeno.client.particle.bedrock.BedrockFx;
import com.dorbeno.entity.FogataEntity;
import com.dorbeno.menu.FogataMenuHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Canal de red. Paquetes:
 *   OpenFogataMenuPacket  (S→C): abre el menú con el listado de revivibles.
 *   FxPacket              (S→C): dispara un efecto Bedrock en el cliente.
 *   SelectRevivePacket    (C→S): el jugador eligió un nombre en la selección.
 */
public class FogataNetwork {

    /**
     * Both the client and the server predicates accept only this exact string, so a peer with any
     * other value fails the channel's version check.
     */
    private static final String PROTOCOL = "2";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dorbeno", "fogata"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Discriminator counter: register hands out 0, 1 and 2 in call order, so both sides must
     * register the packets in the same order for each number to map to the same class.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(id++, OpenFogataMenuPacket.class,
                OpenFogataMenuPacket::encode, OpenFogataMenuPacket::decode,
                OpenFogataMenuPacket::handle);
        CHANNEL.registerMessage(id++, FxPacket.class,
                FxPacket::encode, FxPacket::decode, FxPacket::handle);
        CHANNEL.registerMessage(id++, SelectRevivePacket.class,
                SelectRevivePacket::encode, SelectRevivePacket::decode, SelectRevivePacket::handle);
    }

    // ================================================================
    //  Helpers S→C
    // ================================================================

    public record Entrada(String nombre, boolean alma, boolean conectado) {}

    /**
     * Sends only to the given player. The fogata travels as its entity id, which the client echoes
     * back in SelectRevivePacket so the server can find the same entity; alma and itemKind are
     * passed through unchanged.
     */
    public static void openMenu(ServerPlayer player, FogataEntity fogata,
                                List<Entrada> muertos, boolean alma, int itemKind) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenFogataMenuPacket(fogata.m_19879_(), muertos, alma, itemKind));
    }

    /** Efecto sincronizado a clientes cercanos (192 bloques). */
    public static void fx(ServerLevel level, String id, double x, double y, double z, Map<String, Float> vars) {
        // Defaults to the nearby-only distribution.
        fx(level, id, x, y, z, vars, false);
    }

    /** @param todos si true envía a toda la dimensión. */
    public static void fx(ServerLevel level, String id, double x, double y, double z,
                          Map<String, Float> vars, boolean todos) {
        FxPacket p = new FxPacket(id, x, y, z, vars);
        if (todos) {
            CHANNEL.send(PacketDistributor.DIMENSION.with(level::m_46472_), p);
        } else {
            CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                    x, y, z, 192, level.m_46472_())), p);
        }
    }

    // ================================================================
    //  S→C : efecto Bedrock
    // ================================================================

    public static class FxPacket {
        public final String id;
        public final double x, y, z;
        public final Map<String, Float> vars;

        public FxPacket(String id, double x, double y, double z, Map<String, Float> vars) {
            this.id = id; this.x = x; this.y = y; this.z = z; this.vars = vars;
        }

        /**
         * Wire layout: the id with limit 64, then x, y and z, then the entry count, then a key
         * with limit 24 and a float for each entry; decode reads in exactly this order.
         */
        public static void encode(FxPacket m, FriendlyByteBuf b) {
            b.m_130072_(m.id, 64);
            b.writeDouble(m.x); b.writeDouble(m.y); b.writeDouble(m.z);
            b.m_130130_(m.vars.size());
            for (var e : m.vars.entrySet()) {
                b.m_130072_(e.getKey(), 24);
                b.writeFloat(e.getValue());
            }
        }

        public static FxPacket decode(FriendlyByteBuf b) {
            String id = b.m_130136_(64);
            double x = b.readDouble(), y = b.readDouble(), z = b.readDouble();
            // The count is capped at 64, so a count of 100 builds a map from only the first 64
            // pairs read; duplicate keys collapse because the HashMap keeps the last value.
            int n = Math.min(b.m_130242_(), 64);
            Map<String, Float> vars = new HashMap<>();
            for (int i = 0; i < n; i++) vars.put(b.m_130136_(24), b.readFloat());
            return new FxPacket(id, x, y, z, vars);
        }

        public static void handle(FxPacket m, Supplier<NetworkEvent.Context> ctx) {
            // enqueueWork moves the call onto the main game thread, and DistExecutor runs the
            // client-only BedrockFx call only when this side is the client.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> BedrockFx.play(m.id, m.x, m.y, m.z, m.vars)));
            ctx.get().setPacketHandled(true);
        }
    }

    // ================================================================
    //  S→C : abrir menú
    // ================================================================

    public static class OpenFogataMenuPacket {
        public final int fogataEntityId;
        /**
         * Revivable entries shown in the menu; only the first 512 survive encoding.
         */
        public final List<Entrada> muertos;
        public final boolean alma;
        public final int itemKind;

        public OpenFogataMenuPacket(int fogataEntityId, List<Entrada> muertos,
                                    boolean alma, int itemKind) {
            this.fogataEntityId = fogataEntityId;
            this.muertos = muertos;
            this.alma = alma;
            this.itemKind = itemKind;
        }

        public static void encode(OpenFogataMenuPacket msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.fogataEntityId);
            // The count and the loop share the same 512 cap, so the number written always equals
            // the number of entries written; with 600 entries, the first 512 go out.
            buf.writeInt(Math.min(msg.muertos.size(), 512));
            for (int i = 0; i < Math.min(msg.muertos.size(), 512); i++) {
                Entrada e = msg.muertos.get(i);
                buf.m_130072_(e.nombre(), 64);
                buf.writeBoolean(e.alma());
                buf.writeBoolean(e.conectado());
            }
            buf.writeBoolean(msg.alma);
            buf.writeInt(msg.itemKind);
        }

        public static OpenFogataMenuPacket decode(FriendlyByteBuf buf) {
            int id = buf.readInt();
            // Clamped to the range 0 to 512: a negative count gives an empty list, and a larger
            // count reads at most 512 entries.
            int size = Math.min(Math.max(buf.readInt(), 0), 512);
            List<Entrada> list = new ArrayList<>();
            for (int i = 0; i < size; i++)
                list.add(new Entrada(buf.m_130136_(64), buf.readBoolean(), buf.readBoolean()));
            boolean alma = buf.readBoolean();
            int kind = buf.readInt();
            return new OpenFogataMenuPacket(id, list, alma, kind);
        }

        public static void handle(OpenFogataMenuPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> FogataClientHooks
                            .abrirMenu(msg.fogataEntityId, msg.muertos, msg.alma, msg.itemKind)));
            ctx.get().setPacketHandled(true);
        }
    }

    // ================================================================
    //  C→S : seleccionar a quién revivir
    // ================================================================

    public static class SelectRevivePacket {
        public final int fogataEntityId;
        public final String targetName;

        public SelectRevivePacket(int fogataEntityId, String targetName) {
            this.fogataEntityId = fogataEntityId;
            this.targetName = targetName;
        }

        public static void encode(SelectRevivePacket msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.fogataEntityId);
            buf.m_130072_(msg.targetName, 64);
        }

        public static SelectRevivePacket decode(FriendlyByteBuf buf) {
            return new SelectRevivePacket(buf.readInt(), buf.m_130136_(64));
        }

        public static void handle(SelectRevivePacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // getSender is null when the packet did not arrive from a player connection, and
                // then nothing happens.
                ServerPlayer player = ctx.get().getSender();
                if (player == null) return;
                // The id is looked up in the sender's own level; if it names no entity or one that
                // is not a FogataEntity, the request is dropped silently.
                Entity e = player.m_9236_().m_6815_(msg.fogataEntityId);
                if (e instanceof FogataEntity fogata) {
                    // The chosen name goes to FogataMenuHandler together with the sender and the
                    // fogata that was found.
                    FogataMenuHandler.revivirPorNombre(player, fogata, msg.targetName);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
