// Stand-in for GeckoLib's software.bernie.geckolib.model.GeoModel: only what the dorbeno mod calls.
// The .geo.json and .animation.json files are read from the client's resources (cached per location).
package software.bernie.geckolib.model;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Map<String, Double>> ANIMATIONS = new HashMap<>();

    /** A geo model as far as the stand-in needs it: how many bones and cubes it has. */
    public record BakedGeoModel(int bones, int cubes) {}

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The model at that location; throws if the resources don't hold it. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, loc -> {
            int bones = 0, cubes = 0;
            for (JsonElement geo : read(loc, "model").getAsJsonArray("minecraft:geometry")) {
                JsonObject g = geo.getAsJsonObject();
                if (!g.has("bones")) continue;
                for (JsonElement bone : g.getAsJsonArray("bones")) {
                    bones++;
                    JsonObject b = bone.getAsJsonObject();
                    if (b.has("cubes")) cubes += b.getAsJsonArray("cubes").size();
                }
            }
            return new BakedGeoModel(bones, cubes);
        });
    }

    /** Length in seconds of that animation in the animatable's animation file, or null if the file lacks it. */
    public Double getAnimation(T animatable, String name) {
        return ANIMATIONS.computeIfAbsent(getAnimationResource(animatable), loc -> {
            Map<String, Double> lengths = new HashMap<>();
            JsonObject all = read(loc, "animation").getAsJsonObject("animations");
            if (all != null) for (Map.Entry<String, JsonElement> e : all.entrySet())
                lengths.put(e.getKey(), length(e.getValue().getAsJsonObject()));
            return lengths;
        }).get(name);
    }

    /** animation_length, else the last keyframe time found under its bones. */
    private static double length(JsonObject anim) {
        if (anim.has("animation_length")) return anim.get("animation_length").getAsDouble();
        double max = 0;
        if (anim.has("bones")) for (Map.Entry<String, JsonElement> bone : anim.getAsJsonObject("bones").entrySet())
            for (Map.Entry<String, JsonElement> channel : bone.getValue().getAsJsonObject().entrySet())
                if (channel.getValue().isJsonObject())
                    for (String key : channel.getValue().getAsJsonObject().keySet())
                        try { max = Math.max(max, Double.parseDouble(key)); } catch (NumberFormatException ignored) {}
        return max;
    }

    private static JsonObject read(ResourceLocation loc, String what) {
        Resource r = Minecraft.m_91087_().m_91098_().m_213713_(loc)
                .orElseThrow(() -> new IllegalStateException("GeckoLib: unable to find " + what + " file " + loc));
        try (InputStream in = r.m_215507_()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("GeckoLib: unable to read " + what + " file " + loc + ": " + e, e);
        }
    }
}
