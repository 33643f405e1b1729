// Stand-in for Minecraft's net.minecraft.network.chat.Component: styled text made of its own contents plus siblings.
package net.minecraft.network.chat;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Message;

import net.minecraft.resources.ResourceLocation;

public interface Component extends Message, FormattedText {
    /** The text of this component alone: the literal, or the translation key rendered with its arguments. */
    String getContents();

    Style getStyle();

    List<Component> getSiblings();

    /** The plain text: contents, then every sibling's text. */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(getContents());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent literal(String text) { return m_237113_(text); }
    /** empty */
    static MutableComponent m_237119_() { return m_237113_(""); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }

    /** Components as JSON, as they travel in packets: text or translate+with, color, the flags, font, extra. */
    final class Serializer {
        public static String toJson(Component c) { return toTree(c).toString(); }

        public static MutableComponent fromJson(String json) { return fromTree(JsonParser.parseString(json)); }

        private static JsonObject toTree(Component c) {
            JsonObject o = new JsonObject();
            if (c instanceof MutableComponent m && m.getArgs() != null) {
                o.addProperty("translate", m.getText());
                JsonArray with = new JsonArray();
                for (Object a : m.getArgs()) {
                    if (a instanceof Component ac) with.add(toTree(ac));
                    else with.add(String.valueOf(a));
                }
                o.add("with", with);
            } else o.addProperty("text", c.getContents());
            Style s = c.getStyle();
            // The colour is always written as "#RRGGBB", and only that form parses back. Minecraft
            // writes and reads formatting colours by name, such as "red".
            if (s.getColor() != null) o.addProperty("color", String.format("#%06X", s.getColor()));
            for (int i = 0; i < 5; i++) if (s.getFlag(i) != null) o.addProperty(Style.FLAGS.get(i), s.getFlag(i));
            if (s.getFont() != null) o.addProperty("font", s.getFont().toString());
            JsonArray extra = new JsonArray();
            for (Component sib : c.getSiblings()) extra.add(toTree(sib));
            if (extra.size() > 0) o.add("extra", extra);
            return o;
        }

        private static MutableComponent fromTree(JsonElement el) {
            if (el.isJsonPrimitive()) return literal(el.getAsString());
            // A JSON array fails here, unlike Minecraft, which reads it as its first element with
            // the rest appended.
            JsonObject o = el.getAsJsonObject();
            MutableComponent c;
            if (o.has("translate")) {
                // A "translate" object without "with" fails here with a null array. Minecraft
                // reads it as a translation with no arguments.
                JsonArray with = o.getAsJsonArray("with");
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) args[i] = with.get(i).isJsonPrimitive() ? with.get(i).getAsString() : fromTree(with.get(i));
                c = translatable(o.get("translate").getAsString(), args);
            } else c = literal(o.get("text").getAsString());
            Style s = Style.EMPTY;
            if (o.has("color")) s = s.withColor(Integer.parseInt(o.get("color").getAsString().substring(1), 16));
            for (int i = 0; i < 5; i++) if (o.has(Style.FLAGS.get(i))) s = s.withFlag(i, o.get(Style.FLAGS.get(i)).getAsBoolean());
            if (o.has("font")) s = s.m_131150_(new ResourceLocation(o.get("font").getAsString()));
            c.m_130948_(s);
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) c.m_7220_(fromTree(x));
            return c;
        }
    }
}
