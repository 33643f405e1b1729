// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager: only what the dorbeno mod calls.
package net.minecraft.client.sounds;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ConstantFloat;
import standin.Host;

/** Plays by recording ("[sound] id" to Host.out); a sound is known if an assets/NS/sounds.json on the classpath names it. */
public class SoundManager {
    public final List<String> played = new ArrayList<>();
    public final List<SoundInstance> playing = new ArrayList<>();
    private final Map<String, JsonObject> defs = new HashMap<>();

    private JsonObject defs(String ns) {
        return defs.computeIfAbsent(ns, k -> {
            JsonObject all = new JsonObject();
            try {
                Enumeration<URL> urls = SoundManager.class.getClassLoader().getResources("assets/" + k + "/sounds.json");
                while (urls.hasMoreElements()) {
                    try (InputStream in = urls.nextElement().openStream()) {
                        // A later sounds.json of the same namespace replaces an earlier event
                        // whole, unlike Minecraft, which appends the sounds unless replace is
                        // true.
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                                .forEach(e -> all.add(e.getKey(), e.getValue()));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Bad sounds.json of " + k, e);
            }
            return all;
        });
    }

    public WeighedSoundEvents m_120384_(ResourceLocation id) {
        JsonElement d = defs(id.m_135827_()).get(id.m_135815_());
        if (d == null || !d.isJsonObject()) return null;
        JsonObject o = d.getAsJsonObject();
        WeighedSoundEvents w = new WeighedSoundEvents(id, o.has("subtitle") ? o.get("subtitle").getAsString() : null);
        if (o.has("sounds")) {
            for (JsonElement e : o.getAsJsonArray("sounds")) {
                JsonObject s = e.isJsonObject() ? e.getAsJsonObject() : null;
                String name = s == null ? e.getAsString() : s.get("name").getAsString();
                boolean event = s != null && s.has("type") && "event".equals(s.get("type").getAsString());
                int weight = s != null && s.has("weight") ? s.get("weight").getAsInt() : 1;
                boolean stream = s != null && s.has("stream") && s.get("stream").getAsBoolean();
                // Volume, pitch, preload and attenuation distance are fixed here, unlike
                // Minecraft, which reads them from each entry.
                w.m_120451_(new Sound(name, ConstantFloat.m_146458_(1f), ConstantFloat.m_146458_(1f), weight,
                        event ? Sound.Type.SOUND_EVENT : Sound.Type.FILE, stream, false, 16));
            }
        }
        return w;
    }

    public void m_120367_(SoundInstance s) {
        if (s.m_6775_(this) == null) {
            Host.out("[sound] " + s.m_7904_() + " (unknown, not played)");
            return;
        }
        played.add(s.m_7904_().toString());
        Host.out("[sound] " + s.m_7904_());
        // A one-shot, non-tickable sound never enters playing, unlike Minecraft, which tracks each
        // started sound until its channel stops.
        if (s instanceof TickableSoundInstance || s.m_7775_()) playing.add(s);
    }

    public void m_120399_(SoundInstance s) { playing.remove(s); }

    /** Each client tick: ticks the tickable sounds, drops the stopped ones. */
    public void tick() {
        playing.removeIf(s -> {
            if (!(s instanceof TickableSoundInstance t)) return false;
            if (!t.m_7801_()) t.m_7788_();
            return t.m_7801_();
        });
    }
}
