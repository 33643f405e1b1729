/*
 * Defines a Forge channel with three messages for the fogata revival flow. The server sends
 * OpenFogataMenuPacket to one player, the client replies with SelectRevivePacket carrying the same
 * entity id and a chosen name, and FxPacket broadcasts named effects with float parameters to
 * nearby clients. Each packet class supplies encode, decode and handle, and decode reads fields in
 * the order encode writes them. Handlers queue their work on the main thread, and client-only code
 * runs only on the client side.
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

public class FogataNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Client and server must report exactly the same protocol string, or the channel is rejected
     * when they connect.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dorbeno", "fogata"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);
    /**
     * Message ids come from registration order, so register must run on each side with the three
     * calls in the same order.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(id++, OpenFogataMenuPacket.class, OpenFogataMenuPacket::encode, OpenFogataMenuPacket::decode, OpenFogataMenuPacket::handle);
        CHANNEL.registerMessage(id++, FxPacket.class, FxPacket::encode, FxPacket::decode, FxPacket::handle);
        CHANNEL.registerMessage(id++, SelectRevivePacket.class, SelectRevivePacket::encode, SelectRevivePacket::decode, SelectRevivePacket::handle);
    }

    /**
     * The fogata's entity id goes to the client and comes back in SelectRevivePacket, so the
     * server can find the same fogata again.
     */
    public static void openMenu(ServerPlayer player, FogataEntity fogata, List<String> muertos, boolean alma, int itemKind) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenFogataMenuPacket(fogata.m_19879_(), muertos, alma, itemKind));
    }

    /**
     * Sent to every player in the level's dimension within 192 blocks of the point.
     */
    public static void fx(ServerLevel level, String id, double x, double y, double z, Map<String, Float> vars) {
        CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(x, y, z, 192.0, level.m_46472_())), new FxPacket(id, x, y, z, vars));
    }

    public static class FxPacket {
        public final String id; public final double x, y, z; public final Map<String, Float> vars;
        public FxPacket(String id, double x, double y, double z, Map<String, Float> vars) { this.id=id; this.x=x; this.y=y; this.z=z; this.vars=vars; }
        /**
         * The effect id is limited to 64 characters and each variable name to 24. The pair count
         * is written as a varint before the pairs.
         */
        public static void encode(FxPacket msg, FriendlyByteBuf buf) { buf.m_130072_(msg.id, 64); buf.writeDouble(msg.x); buf.writeDouble(msg.y); buf.writeDouble(msg.z); buf.m_130130_(msg.vars.size()); for (Map.Entry<String,Float> e : msg.vars.entrySet()) { buf.m_130072_(e.getKey(), 24); buf.writeFloat(e.getValue()); } }
        /**
         * At most 64 pairs are read, whatever count arrives.
         */
        public static FxPacket decode(FriendlyByteBuf buf) { String id = buf.m_130136_(64); double x=buf.readDouble(), y=buf.readDouble(), z=buf.readDouble(); int n=Math.min(buf.m_130242_(),64); Map<String,Float> vars = new HashMap<>(); for(int i=0;i<n;i++) vars.put(buf.m_130136_(24), buf.readFloat()); return new FxPacket(id,x,y,z,vars); }
        /**
         * enqueueWork moves playback onto the main thread. DistExecutor keeps BedrockFx from being
         * touched on a dedicated server.
         */
        public static void handle(FxPacket msg, Supplier<NetworkEvent.Context> ctx) { ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> BedrockFx.play(msg.id, msg.x, msg.y, msg.z, msg.vars))); ctx.get().setPacketHandled(true); }
    }

    public static class OpenFogataMenuPacket {
        public final int fogataEntityId;
        public final List<String> muertos;
        public final boolean alma;
        public final int itemKind;
        public OpenFogataMenuPacket(int fogataEntityId, List<String> muertos, boolean alma, int itemKind) { this.fogataEntityId = fogataEntityId; this.muertos = muertos; this.alma = alma; this.itemKind = itemKind; }
        /**
         * At most 512 names are written, each up to 64 characters; names beyond the first 512 are
         * not sent.
         */
        public static void encode(OpenFogataMenuPacket msg, FriendlyByteBuf buf) { buf.writeInt(msg.fogataEntityId); buf.writeInt(Math.min(msg.muertos.size(), 512)); for (int i = 0; i < Math.min(msg.muertos.size(), 512); i++) buf.m_130072_(msg.muertos.get(i), 64); buf.writeBoolean(msg.alma); buf.writeInt(msg.itemKind); }
        /**
         * The count is clamped to 0..512, so a negative or very large value cannot drive the loop.
         */
        public static OpenFogataMenuPacket decode(FriendlyByteBuf buf) { int id = buf.readInt(); int size = Math.min(Math.max(buf.readInt(), 0), 512); List<String> list = new ArrayList<>(); for (int i = 0; i < size; i++) list.add(buf.m_130136_(64)); boolean alma = buf.readBoolean(); int kind = buf.readInt(); return new OpenFogataMenuPacket(id, list, alma, kind); }
        /**
         * The menu opens on the client main thread. The list arrives already sorted by the server.
         */
        public static void handle(OpenFogataMenuPacket msg, Supplier<NetworkEvent.Context> ctx) { ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> FogataClientHooks.abrirMenu(msg.fogataEntityId, msg.muertos, msg.alma, msg.itemKind))); ctx.get().setPacketHandled(true); }
    }

    public static class SelectRevivePacket {
        public final int fogataEntityId;
        public final String targetName;
        public SelectRevivePacket(int fogataEntityId, String targetName) { this.fogataEntityId = fogataEntityId; this.targetName = targetName; }
        public static void encode(SelectRevivePacket msg, FriendlyByteBuf buf) { buf.writeInt(msg.fogataEntityId); buf.m_130072_(msg.targetName, 64); }
        public static SelectRevivePacket decode(FriendlyByteBuf buf) { return new SelectRevivePacket(buf.readInt(), buf.m_130136_(64)); }
        /**
         * Runs on the server thread. A null sender means the packet did not come from a player, so
         * it is ignored. The id is looked up in the sender's own level, so an unknown id or a
         * non-fogata entity does nothing. revivirPorNombre then repeats every check, including
         * reach and item cost.
         */
        public static void handle(SelectRevivePacket msg, Supplier<NetworkEvent.Context> ctx) { ctx.get().enqueueWork(() -> { ServerPlayer player = ctx.get().getSender(); if (player == null) return; Entity entity = player.m_9236_().m_6815_(msg.fogataEntityId); if (entity instanceof FogataEntity fogata) FogataMenuHandler.revivirPorNombre(player, fogata, msg.targetName); }); ctx.get().setPacketHandled(true); }
    }
}
