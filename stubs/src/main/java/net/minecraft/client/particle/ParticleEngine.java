// Stand-in for Minecraft's net.minecraft.client.particle.ParticleEngine: only what the dorbeno mod calls.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Providers come from RegisterParticleProvidersEvent; particles are ticked per client tick and rendered by type. */
public class ParticleEngine {
    private static final int MAX_PER_TYPE = 16384;
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ParticleRenderType, ArrayDeque<Particle>> particles = new LinkedHashMap<>();
    private final List<Particle> toAdd = new ArrayList<>();
    /** How many particles each type id asked for (with or without a provider). */
    public final Map<String, Integer> spawned = new TreeMap<>();
    /** What the last render drew: "TYPE xN". */
    public final List<String> lastRender = new ArrayList<>();

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    public void m_107344_(Particle p) { toAdd.add(p); }

    @SuppressWarnings("unchecked")
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // Only options that are themselves a ParticleType (simple types) find a provider here;
        // vanilla looks up options.getType(), so options carrying data, such as dust, also spawn
        // there.
        ParticleType<?> type = options instanceof ParticleType<?> t ? t : null;
        ResourceLocation id = type == null ? null : ForgeRegistries.PARTICLE_TYPES.getKey(type);
        spawned.merge(id == null ? String.valueOf(options) : id.toString(), 1, Integer::sum);
        ParticleProvider<ParticleOptions> prov = type == null ? null : (ParticleProvider<ParticleOptions>) provider(type, id);
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (prov == null || level == null) return null;
        Particle p = prov.m_6966_(options, level, x, y, z, dx, dy, dz);
        if (p != null) m_107344_(p);
        return p;
    }

    private ParticleProvider<?> provider(ParticleType<?> type, ResourceLocation id) {
        ParticleProvider<?> p = providers.get(type);
        // Providers of sprite registrations are made on a type's first spawn here, reading its
        // textures then; vanilla makes them at registration and fills the sprite sets on resource
        // reload.
        if (p == null) {
            SpriteParticleRegistration<?> reg = RegisterParticleProvidersEvent.SPRITE_SETS.get(type);
            if (reg != null && id != null) providers.put(type, p = reg.m_107419_(sprites(id)));
        }
        return p;
    }

    /** The sprite set of particles/ID.json ({"textures": ["ns:name", ...]} -> ns:textures/particle/name.png). */
    static SpriteSet sprites(ResourceLocation id) {
        List<ResourceLocation> list = new ArrayList<>();
        String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement e : o.getAsJsonArray("textures")) {
                    String s = e.getAsString();
                    int c = s.indexOf(':');
                    list.add(new ResourceLocation(c < 0 ? "minecraft" : s.substring(0, c), "textures/particle/" + s.substring(c + 1) + ".png"));
                    Minecraft.m_91087_().m_91097_().m_118506_(list.get(list.size() - 1)); // stitched into the atlas: loaded (or missing) now
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Bad particle definition " + path, ex);
        }
        if (list.isEmpty()) list.add(new ResourceLocation("minecraft", "missingno"));
        return new SpriteSet() {
            public ResourceLocation m_213979_(RandomSource r) { return list.get(r.m_188503_(list.size())); }
        };
    }

    public void m_107388_() {
        for (ArrayDeque<Particle> q : particles.values()) {
            for (Iterator<Particle> it = q.iterator(); it.hasNext(); ) {
                Particle p = it.next();
                p.m_5989_();
                if (!p.m_107276_()) it.remove();
            }
        }
        for (Particle p : toAdd) {
            ArrayDeque<Particle> q = particles.computeIfAbsent(p.m_7556_(), k -> new ArrayDeque<>());
            if (q.size() >= MAX_PER_TYPE) q.removeFirst();
            q.addLast(p);
        }
        toAdd.clear();
    }

    /** Per render type: begin, every particle's render, end (vertices recorded by the Tesselator). */
    public void render(Camera camera, float partialTick) {
        lastRender.clear();
        Tesselator t = Tesselator.m_85913_();
        for (Map.Entry<ParticleRenderType, ArrayDeque<Particle>> e : particles.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            RenderSystem.setShader(GameRenderer::m_172829_);
            e.getKey().m_6505_(t.m_85915_(), Minecraft.m_91087_().m_91097_());
            // Every particle is drawn here; Forge's engine skips cullable particles outside the
            // view frustum.
            for (Particle p : e.getValue()) p.m_5744_(t.m_85915_(), camera, partialTick);
            e.getKey().m_6294_(t);
            lastRender.add(e.getKey() + " x" + e.getValue().size());
        }
    }

    public int count() {
        int n = 0;
        for (ArrayDeque<Particle> q : particles.values()) n += q.size();
        return n;
    }

    /** All live particles (the console's "look"). */
    public List<Particle> all() {
        List<Particle> l = new ArrayList<>();
        for (ArrayDeque<Particle> q : particles.values()) l.addAll(q);
        return l;
    }

    /** Forgets every particle (world change); like vanilla, remove() is not called on them. */
    public void clear() {
        particles.clear();
        toAdd.clear();
    }
}
