/*
 * Plays particle effects whose definitions come from JSON resources. play reads a definition
 * through get (cached per id, failed loads included), wraps it in a BedrockEmitter with a render
 * type shared per texture, and adds it to ACTIVE; onClientTick then advances every emitter once
 * per client tick and drops finished or throwing ones. The id "_noche" is passed to FogataNoche
 * and never becomes an emitter. Frames counted in onRender are sampled every 20 ticks to ease
 * auto, which density() multiplies into DENSIDAD. live is a counter that emitters change through
 * liveAdd and check with canSpawn against MAX_LIVE; login and logout reset it along with ACTIVE.
 */
package com.dorbeno.client.particle.bedrock;

import com.dorbeno.client.FogataNoche;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Motor de efectos Bedrock para la decoración visual de la fogata.
 *
 *  · Techo de partículas vivas (MAX_LIVE) + capa de densidad que se apaga sola
 *    si los FPS bajan.
 */
@Mod.EventBusSubscriber(modid = "dorbeno", value = Dist.CLIENT)
public final class BedrockFx {

    private static final Logger LOG = LogManager.getLogger("Fogata/BedrockFx");
    public static final float DENSIDAD = 1.0F;
    /**
     * Holds null for ids that failed to load, so a missing or broken file is logged once and then
     * skipped until login clears the cache.
     */
    private static final Map<String, BedrockEffect> CACHE = new HashMap<>();
    /**
     * One render type per texture, so emitters sharing a texture reuse the same instance.
     */
    private static final Map<ResourceLocation, ParticleRenderType> TYPES = new HashMap<>();
    private static final List<BedrockEmitter> ACTIVE = new ArrayList<>();

    private static final int MAX_LIVE = 4500; // tope de partículas vivas
    /**
     * Moves halfway toward a target of 1, 0.7, 0.45 or 0.25 at each sample, so starting from 1 it
     * always stays within [0.25, 1].
     */
    private static float auto = 1f;
    private static int live = 0, frames = 0, tickCount = 0;
    /**
     * Set at class load, so the first FPS sample spans the time since then.
     */
    private static long lastNs = System.nanoTime();

    private BedrockFx() {}

    /** Densidad efectiva = configurada × ajuste automático (se apaga con bajo FPS). */
    public static float density() { return DENSIDAD * auto; }

    // ── Control de carga ─────
    static boolean canSpawn() { return live < MAX_LIVE; }
    /**
     * Clamped at zero so surplus removals cannot make the counter negative; there is no upper
     * clamp, since canSpawn only gates new spawns.
     */
    static void liveAdd(int d) { live = Math.max(0, live + d); }

    /** Cuenta fotogramas para calcular FPS. */
    @SubscribeEvent
    public static void onRender(TickEvent.RenderTickEvent e) {
        // Counting only the END phase gives one increment per rendered frame.
        if (e.phase == TickEvent.Phase.END) frames++;
    }

    /** Lanza un efecto con las variables runtime que requiere el JSON. */
    public static void play(String id, double x, double y, double z, Map<String, Float> vars) {
        // Turns FogataNoche on when vars "on" is nonzero, with radius "r" defaulting to 15.
        if ("_noche".equals(id)) { FogataNoche.set(vars.getOrDefault("on", 0f) != 0, x, y, z, vars.getOrDefault("r", 15f)); return; } // niebla, no partículas
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        BedrockEffect fx = get(id);
        // get returns null for a missing or unparsable definition.
        if (fx == null) return;
        try {
            // A failing emitter constructor is logged and the effect is dropped instead of
            // propagating to the caller.
            ACTIVE.add(new BedrockEmitter(fx, mc.f_91073_, x, y, z, vars, typeFor(fx.texture)));
        } catch (Exception ex) {
            LOG.error("No se pudo iniciar el efecto {}", id, ex);
        }
    }

    private static BedrockEffect get(String id) {
        // Uses containsKey so a cached null failure is returned without retrying the load.
        if (CACHE.containsKey(id)) return CACHE.get(id);
        BedrockEffect fx = null;
        try {
            ResourceLocation loc = new ResourceLocation("dorbeno",
                    "particles_bedrock_ref/" + id + ".particle.json");
            // For id "humo" this looks up dorbeno:particles_bedrock_ref/humo.particle.json.
            Optional<Resource> res = Minecraft.m_91087_().m_91098_().m_213713_(loc);
            if (res.isEmpty()) { LOG.error("No existe el efecto {}", loc); }
            else {
                try (Reader r = new InputStreamReader(res.get().m_215507_(), StandardCharsets.UTF_8)) {
                    JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                    fx = BedrockEffect.parse(id, o);
                }
            }
        } catch (Exception ex) {
            LOG.error("Error leyendo el efecto {}", id, ex);
        }
        CACHE.put(id, fx);
        return fx;
    }

    private static ParticleRenderType typeFor(ResourceLocation tex) {
        return TYPES.computeIfAbsent(tex, t -> new ParticleRenderType() {
            @Override
            public void m_6505_(BufferBuilder b, TextureManager tm) {
                // Depth writes and culling are off during the batch, and the end method turns both
                // back on.
                RenderSystem.depthMask(false);
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                RenderSystem.disableCull();
                RenderSystem.setShader(GameRenderer::m_172829_);
                RenderSystem.setShaderTexture(0, t);
                b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
            }
            @Override
            public void m_6294_(Tesselator tess) {
                tess.m_85914_();
                RenderSystem.enableCull();
                RenderSystem.depthMask(true);
            }
            @Override
            public String toString() { return "FOGATA_BEDROCK[" + t + "]"; }
        });
    }

    /** Motor: actualiza emisores + ajuste automático de densidad. */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;

        // Densidad automática según FPS (cada 20 ticks): <28 →25%, <38 →45%, <50 →70%, ≥50 →100%
        if (++tickCount >= 20) {
            long now = System.nanoTime();
            // Math.max(1, …) avoids division by zero. Example: 45 frames over 1e9 ns gives 45 fps,
            // so the target is 0.7, and auto goes from 1 to 0.85, then to 0.775 if the rate holds.
            double fps = frames * 1e9 / Math.max(1, now - lastNs);
            frames = 0; tickCount = 0; lastNs = now;
            float target = fps >= 50 ? 1.0f : fps >= 38 ? 0.7f : fps >= 28 ? 0.45f : 0.25f;
            auto += (target - auto) * 0.5f; // recuperación gradual (sin parpadeo)
        }

        // The FPS sampling above still runs with no emitters, so auto keeps tracking the frame
        // rate.
        if (ACTIVE.isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        // Without a world, every emitter is discarded.
        if (mc.f_91073_ == null) { ACTIVE.clear(); return; }
        // While m_91104_ is true, emitters are frozen, not removed.
        if (mc.m_91104_()) return;

        Iterator<BedrockEmitter> it = ACTIVE.iterator();
        while (it.hasNext()) {
            BedrockEmitter em = it.next();
            boolean fin;
            try { fin = em.tick(); }
            catch (Throwable t) { LOG.error("Error en un emisor; se quita", t); fin = true; }
            if (fin) it.remove();
        }
    }

    /** Libera emisores y el contador de partículas al entrar/salir del mundo. */
    @SubscribeEvent
    public static void onLogin(ClientPlayerNetworkEvent.LoggingIn e) {
        // Login also clears CACHE, so definitions are read again from resources on the next play.
        ACTIVE.clear(); CACHE.clear(); live = 0;
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut e) {
        // Logout keeps CACHE; only emitters and the counter are reset.
        ACTIVE.clear(); live = 0;
    }
}
