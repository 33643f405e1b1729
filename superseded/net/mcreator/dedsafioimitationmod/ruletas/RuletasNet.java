/*
 * Defines the ruletas network channel and its five message types, each with encode, decode and
 * handle methods that Forge calls on send and receipt. Registration runs once during common setup.
 * StartMsg is handled on the server, where it passes the sender and message to
 * RuletasServer.start. The other four run RuletasClient methods on the client to open the menu,
 * play an animation, play a sound or show a notice. Strings are cut to fixed lengths before
 * writing, and each decode reads fields in the order its encode wrote them.
 */
package net.mcreator.dedsafioimitationmod.ruletas;

import java.util.function.Supplier;

import net.mcreator.dedsafioimitationmod.ruletas.client.RuletasClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class RuletasNet {
    private static final String PROTOCOL = "1";
    /**
     * Both accept predicates compare against "1", so a client and server connect on this channel
     * only when both report the same version string.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dorbeno", "ruletas"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals
    );

    /**
     * Returns "" for null and otherwise keeps the first max characters, so cut("abcdef", 4) is
     * "abcd". This keeps writeUtf within its length limit.
     */
    private static String cut(String s, int max) {
        if (s == null) return "";
        return s.length() > max ? s.substring(0, max) : s;
    }

    private static boolean registered = false;

    /**
     * The flag plus synchronized make repeat calls return early, so each message class is
     * registered once.
     */
    public static synchronized void register() {
        if (registered) return;
        registered = true;
        // Ids 0 to 4 follow this order, and the id is what identifies a message on the wire, so
        // both sides need the same order.
        int id = 0;
        CHANNEL.registerMessage(id++, OpenMenuMsg.class, OpenMenuMsg::encode, OpenMenuMsg::decode, OpenMenuMsg::handle);
        CHANNEL.registerMessage(id++, StartMsg.class, StartMsg::encode, StartMsg::decode, StartMsg::handle);
        CHANNEL.registerMessage(id++, AnimMsg.class, AnimMsg::encode, AnimMsg::decode, AnimMsg::handle);
        CHANNEL.registerMessage(id++, SoundMsg.class, SoundMsg::encode, SoundMsg::decode, SoundMsg::handle);
        CHANNEL.registerMessage(id++, NoticeMsg.class, NoticeMsg::encode, NoticeMsg::decode, NoticeMsg::handle);
    }

    @Mod.EventBusSubscriber(modid = "dorbeno", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class AutoRegister {
        @SubscribeEvent
        public static void onSetup(FMLCommonSetupEvent e) {
            // enqueueWork defers registration to the main thread after the parallel setup stage.
            e.enqueueWork(RuletasNet::register);
        }
    }

    public static class OpenMenuMsg {
        /**
         * OpenMenuMsg carries no data; receiving its id is enough.
         */
        public static void encode(OpenMenuMsg m, FriendlyByteBuf b) { }
        public static OpenMenuMsg decode(FriendlyByteBuf b) { return new OpenMenuMsg(); }
        public static void handle(OpenMenuMsg m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            // unsafeRunWhenOn runs the supplier only on a physical client, and the nested lambda
            // keeps RuletasClient from loading on a dedicated server.
            c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> RuletasClient.openMenu()));
            c.setPacketHandled(true);
        }
    }

    public static class StartMsg {
        public final int ruleta; public final int color; public final String title; public final String message; public final String target; public final int place;
        /**
         * Without a place argument, place defaults to 0.
         */
        public StartMsg(int ruleta, int color, String title, String message, String target) { this(ruleta, color, title, message, target, 0); }
        public StartMsg(int ruleta, int color, String title, String message, String target, int place) {
            this.place = place;
            this.ruleta = ruleta; this.color = color; this.title = title; this.message = message; this.target = target;
        }
        public static void encode(StartMsg m, FriendlyByteBuf b) {
            // Field order here must match decode: ruleta, color, title, message, target, place.
            b.writeVarInt(m.ruleta);
            b.writeVarInt(m.color);
            b.writeUtf(RuletasNet.cut(m.title, 64), 64);
            b.writeUtf(RuletasNet.cut(m.message, 256), 256);
            b.writeUtf(RuletasNet.cut(m.target, 32), 32);
            b.writeVarInt(m.place);
        }
        public static StartMsg decode(FriendlyByteBuf b) {
            return new StartMsg(
                    b.readVarInt(), b.readVarInt(),
                    b.readUtf(64), b.readUtf(256), b.readUtf(32),
                    b.readVarInt()
            );
        }
        public static void handle(StartMsg m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            // getSender is null when the packet arrives on a client, so only a server starts a
            // roulette.
            c.enqueueWork(() -> { if (c.getSender() != null) RuletasServer.start(c.getSender(), m); });
            c.setPacketHandled(true);
        }
    }

    public static class AnimMsg {
        /**
         * On write, folder is capped at 128 characters and sound at 64.
         */
        public final String folder; public final int seconds; public final String sound;
        public AnimMsg(String folder, int seconds, String sound) { this.folder = folder; this.seconds = seconds; this.sound = sound; }
        public static void encode(AnimMsg m, FriendlyByteBuf b) {
            b.writeUtf(RuletasNet.cut(m.folder, 128), 128);
            b.writeVarInt(m.seconds);
            b.writeUtf(RuletasNet.cut(m.sound, 64), 64);
        }
        public static AnimMsg decode(FriendlyByteBuf b) { return new AnimMsg(b.readUtf(128), b.readVarInt(), b.readUtf(64)); }
        public static void handle(AnimMsg m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> RuletasClient.startAnim(m.folder, m.seconds, m.sound)));
            c.setPacketHandled(true);
        }
    }

    public static class SoundMsg {
        public final String name;
        public SoundMsg(String name) { this.name = name; }
        public static void encode(SoundMsg m, FriendlyByteBuf b) { b.writeUtf(RuletasNet.cut(m.name, 64), 64); }
        public static SoundMsg decode(FriendlyByteBuf b) { return new SoundMsg(b.readUtf(64)); }
        public static void handle(SoundMsg m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> RuletasClient.playSound(m.name)));
            c.setPacketHandled(true);
        }
    }

    public static class NoticeMsg {
        public final String title; public final String message; public final int rgb; public final int place;
        /**
         * Here too, place defaults to 0 when it is not given.
         */
        public NoticeMsg(String title, String message, int rgb) { this(title, message, rgb, 0); }
        public NoticeMsg(String title, String message, int rgb, int place) { this.place = place; this.title = title; this.message = message; this.rgb = rgb; }
        public static void encode(NoticeMsg m, FriendlyByteBuf b) {
            b.writeUtf(RuletasNet.cut(m.title, 64), 64);
            b.writeUtf(RuletasNet.cut(m.message, 256), 256);
            // rgb goes out as a fixed four-byte int, while StartMsg sends its color as a VarInt.
            b.writeInt(m.rgb);
            b.writeVarInt(m.place);
        }
        public static NoticeMsg decode(FriendlyByteBuf b) { return new NoticeMsg(b.readUtf(64), b.readUtf(256), b.readInt(), b.readVarInt()); }
        public static void handle(NoticeMsg m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> RuletasClient.showNotice(m.title, m.message, m.rgb, m.place)));
            c.setPacketHandled(true);
        }
    }
}
