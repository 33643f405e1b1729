/*
 * Sets up one Forge SimpleChannel and the five message types that travel on it. register, run once
 * from common setup, binds each type's encode, decode and handle under a fixed id. Every handle
 * defers its work to the main thread with enqueueWork. StartMsg passes the sending player to
 * RuletasServer.start, while the other four call RuletasClient only on a physical client via
 * DistExecutor. Strings are cut to the same maximum lengths that decode reads with.
 */
package net.mcreator.dorbeno.ruletas;

import java.util.function.Supplier;

import net.mcreator.dorbeno.ruletas.client.RuletasClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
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
     * Makes strings fit the write limits: null becomes an empty string, and longer text keeps its
     * first max chars, so cut("abcdef", 4) gives "abcd".
     */
    private static String cut(String s, int max) {
        if (s == null) return "";
        return s.length() > max ? s.substring(0, max) : s;
    }



    /**
     * Both acceptance checks use PROTOCOL::equals, so a peer reporting any string other than "1"
     * is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dorbeno", "ruletas"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    /**
     * Guarded by the synchronized register, so repeated setup calls never register a type twice.
     */
    private static boolean registered = false;

    public static synchronized void register() {
        if (registered) return;
        registered = true;
        // Ids follow call order, 0 to 4, and identify the type on the wire. Both sides must run
        // the same sequence, and reordering or inserting a line shifts every later id.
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
            // enqueueWork runs register on the main thread after the parallel setup work.
            e.enqueueWork(RuletasNet::register);
        }
    }



    public static class OpenMenuMsg {
        /**
         * Carries no payload; its arrival alone triggers the menu.
         */
        public static void encode(OpenMenuMsg m, FriendlyByteBuf b) {}
        public static OpenMenuMsg decode(FriendlyByteBuf b) { return new OpenMenuMsg(); }
        public static void handle(OpenMenuMsg m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            // unsafeRunWhenOn(Dist.CLIENT) keeps RuletasClient from being touched on a dedicated
            // server, and setPacketHandled stops Forge from treating the packet as unhandled.
            c.enqueueWork(() ->
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                            () -> () -> RuletasClient.openMenu()));
            c.setPacketHandled(true);
        }
    }



    public static class StartMsg {
        public final int ruleta;
        public final int color;
        public final String title;
        public final String message;
        public final String target;
        public final int place;
        /**
         * This short form sets place to 0.
         */
        public StartMsg(int ruleta, int color, String title, String message, String target) { this(ruleta,color,title,message,target,0); }
        public StartMsg(int ruleta, int color, String title, String message, String target, int place) {
            this.place = place;
            this.ruleta = ruleta; this.color = color; this.title = title; this.message = message; this.target = target;
        }
        /**
         * Write order must match decode's read order: ruleta, color, title, message, target,
         * place.
         */
        public static void encode(StartMsg m, FriendlyByteBuf b) {
            b.m_130130_(m.ruleta); b.m_130130_(m.color);
            b.m_130072_(cut(m.title, 64), 64); b.m_130072_(cut(m.message, 256), 256); b.m_130072_(cut(m.target, 32), 32);
            b.m_130130_(m.place);
        }
        public static StartMsg decode(FriendlyByteBuf b) {
            // Java evaluates arguments left to right, so the six reads happen in the order encode
            // wrote them.
            return new StartMsg(b.m_130242_(), b.m_130242_(), b.m_130136_(64), b.m_130136_(256), b.m_130136_(32), b.m_130242_());
        }
        public static void handle(StartMsg m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() -> {
                // Only a packet received from a client has a sender; without one, nothing starts.
                if (c.getSender() != null) RuletasServer.start(c.getSender(), m);
            });
            c.setPacketHandled(true);
        }
    }



    public static class AnimMsg {
        public final String folder;
        public final int seconds;
        public final String sound;
        public final Component text;
        /**
         * Without text, encode writes false and decode rebuilds the null.
         */
        public AnimMsg(String folder, int seconds, String sound) { this(folder, seconds, sound, null); }
        public AnimMsg(String folder, int seconds, String sound, Component text) {
            this.folder = folder; this.seconds = seconds; this.sound = sound; this.text = text;
        }
        public static void encode(AnimMsg m, FriendlyByteBuf b) {
            b.m_130072_(cut(m.folder, 128), 128); b.m_130130_(m.seconds); b.m_130072_(cut(m.sound, 64), 64);
            // The flag tells decode whether a component follows, so a null text round-trips as
            // null.
            b.writeBoolean(m.text != null);
            if (m.text != null) b.m_130083_(m.text);
        }
        public static AnimMsg decode(FriendlyByteBuf b) {
            String f = b.m_130136_(128); int sec = b.m_130242_(); String snd = b.m_130136_(64);
            Component t = b.readBoolean() ? b.m_130238_() : null;
            return new AnimMsg(f, sec, snd, t);
        }
        public static void handle(AnimMsg m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() ->
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                            () -> () -> RuletasClient.startAnim(m.folder, m.seconds, m.sound, m.text)));
            c.setPacketHandled(true);
        }
    }



    public static class SoundMsg {
        public final String name;
        public SoundMsg(String name) { this.name = name; }
        /**
         * The 64-character cut matches the limit decode reads with.
         */
        public static void encode(SoundMsg m, FriendlyByteBuf b) { b.m_130072_(cut(m.name, 64), 64); }
        public static SoundMsg decode(FriendlyByteBuf b) { return new SoundMsg(b.m_130136_(64)); }
        public static void handle(SoundMsg m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() ->
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                            () -> () -> RuletasClient.playSound(m.name)));
            c.setPacketHandled(true);
        }
    }



    public static class NoticeMsg {
        public final String title;
        public final String message;
        public final int rgb;
        public final int place;
        /**
         * This short form sets place to 0, the same default as StartMsg.
         */
        public NoticeMsg(String title, String message, int rgb) { this(title, message, rgb, 0); }
        public NoticeMsg(String title, String message, int rgb, int place) {
            this.place = place; this.title = title; this.message = message; this.rgb = rgb;
        }
        public static void encode(NoticeMsg m, FriendlyByteBuf b) {
            // rgb goes through writeInt as a fixed four bytes and is read back with readInt, so
            // any 32-bit colour value survives.
            b.m_130072_(cut(m.title, 64), 64); b.m_130072_(cut(m.message, 256), 256); b.writeInt(m.rgb); b.m_130130_(m.place);
        }
        public static NoticeMsg decode(FriendlyByteBuf b) {
            return new NoticeMsg(b.m_130136_(64), b.m_130136_(256), b.readInt(), b.m_130242_());
        }
        public static void handle(NoticeMsg m, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() ->
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                            () -> () -> RuletasClient.showNotice(m.title, m.message, m.rgb, m.place)));
            c.setPacketHandled(true);
        }
    }
}
