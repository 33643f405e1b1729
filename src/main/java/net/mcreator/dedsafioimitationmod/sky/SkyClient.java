/*
 * Runs a client-side sky effect through three phases: start, loop and stop. start() and stop() set
 * the shared static phase, frame counter and sounds. onClientTick advances the frame once per
 * unpaused tick, and onRenderLevel reads that state each frame to draw after the sky. Drawing is
 * two passes: a textured dome that fades in from the top downward, then a curved grid showing the
 * current animation frame over it. Each phase change stops the held sounds before starting new
 * ones.
 */
package net.mcreator.dedsafioimitationmod.sky;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "dorbeno", value = Dist.CLIENT)
public class SkyClient {

    /**
     * Frame counts per phase at one tick per frame, so the start runs 165 ticks, the loop repeats
     * every 141 and the stop lasts 165.
     */
    private static final int START_FRAMES = 165;
    private static final int LOOP_FRAMES = 141;
    private static final int STOP_FRAMES = 165;
    private static final int TICKS_PER_FRAME = 1;

    private static final float QUAD_HALF = 120f;

    private static final int ANIM_GRID = 32;

    /**
     * Ticks the dome takes to fade fully in or out; shorter than START_FRAMES and STOP_FRAMES, so
     * the fade finishes 45 frames before those phases end.
     */
    private static final int REVEAL_FRAMES = 120;

    /**
     * Width of the soft alpha edge at the reveal front, as a fraction of the dome's top-to-bottom
     * span; dome() divides by it, so it must stay above zero.
     */
    private static final float SOFT = 0.35f;

    /**
     * Multiplied by world time to rotate the dome texture; at 0 the texture never turns.
     */
    private static final float SPIN = 0f;

    private static final int RINGS = 48;

    private static final int SEGMENTS = 64;

    private static final String SOUND_NAMESPACE = "dedsafiosky";
    private static final String SOUND_START = "sky_start";
    private static final String SOUND_LOOP = "sky_loop";

    private static final float VOLUME = 1.0f;

    private static SoundEvent getSound(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(SOUND_NAMESPACE, name));
    }

    private static SoundInstance currentSound = null;
    private static SoundInstance loopSound = null;

    /**
     * Skips any field that is already null, so it can be called before any sound has played.
     */
    private static void stopSounds() {
        var mc = Minecraft.m_91087_();
        if (currentSound != null) {
            mc.m_91106_().m_120399_(currentSound);
            currentSound = null;
        }
        if (loopSound != null) {
            mc.m_91106_().m_120399_(loopSound);
            loopSound = null;
        }
    }

    private static void playOnce(String name) {
        currentSound = SimpleSoundInstance.m_119755_(getSound(name), 1.0f, VOLUME);
        Minecraft.m_91087_().m_91106_().m_120367_(currentSound);
    }

    private static void playLoop() {
        loopSound = new LoopSound(getSound(SOUND_LOOP));
        Minecraft.m_91087_().m_91106_().m_120367_(loopSound);
    }

    /**
     * Repeating sound with attenuation NONE, so its volume does not depend on position. Each tick
     * it stops itself once phase is not LOOP, so start() or stop() end it as well.
     */
    private static class LoopSound extends AbstractTickableSoundInstance {
        LoopSound(SoundEvent ev) {
            super(ev, SoundSource.MASTER, RandomSource.m_216327_());
            this.f_119578_ = true;
            this.f_119579_ = 0;
            this.f_119573_ = VOLUME;
            this.f_119582_ = true;
            this.f_119580_ = SoundInstance.Attenuation.NONE;
        }
        @Override
        public void m_7788_() {
            if (phase != Phase.LOOP) m_119609_();
        }
    }

    private enum Phase { IDLE, START, LOOP, STOP }

    private static final ResourceLocation SKY =
            new ResourceLocation("dorbeno", "textures/sky/vortex.png");

    private static Phase phase = Phase.IDLE;
    private static int frame = 1, timer = 0;

    /**
     * onClientTick counts frame down from START_FRAMES, so the start textures play from the last
     * file to the first. Calling this mid-effect restarts from the top.
     */
    public static void start() {
        stopSounds();
        phase = Phase.START;
        frame = START_FRAMES;
        timer = 0;
        playOnce(SOUND_START);
    }

    /**
     * Ignored while idle. Otherwise the stop textures play forward from frame 1, and the dome fade
     * starts from full even if stop comes mid-start.
     */
    public static void stop() {
        if (phase == Phase.IDLE) return;
        stopSounds();
        phase = Phase.STOP;
        frame = 1;
        timer = 0;
        playOnce(SOUND_START);
    }

    /**
     * Zero-pads the index to four digits, e.g. folder loop with i 7 gives
     * textures/animation/loop/frame_0007.png.
     */
    private static ResourceLocation tex(String folder, int i) {
        return new ResourceLocation("dorbeno",
                String.format("textures/animation/%s/frame_%04d.png", folder, i));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        // Returning while paused freezes the animation in place.
        if (e.phase != TickEvent.Phase.END || phase == Phase.IDLE) return;
        var mc = Minecraft.m_91087_();
        if (mc.m_91104_()) return;
        // With TICKS_PER_FRAME at 1, each tick advances one frame.
        if (++timer < TICKS_PER_FRAME) return;
        timer = 0;

        switch (phase) {
            case START -> {
                // Counts down; once it passes 1, the loop starts at frame 1 and the start sound is
                // replaced by the looping one.
                if (--frame < 1) {
                    phase = Phase.LOOP;
                    frame = 1;
                    stopSounds();
                    playLoop();
                }
            }
            case LOOP -> {
                frame++;
                if (frame > LOOP_FRAMES) frame = 1;
            }
            case STOP -> {
                frame++;
                // After frame 165 the effect goes idle, which stops both ticking and rendering.
                if (frame > STOP_FRAMES) {
                    phase = Phase.IDLE;
                    frame = 1;
                }
            }
            default -> {}
        }
    }

    /**
     * Gives dome visibility in 0..1, eased by smoothstep; t is the elapsed fraction of the current
     * frame, so the fade moves between ticks. In START, frame 165 with t 0 gives 0 and frame 45
     * gives 1; in STOP, frame 1 gives 1 and frame 121 gives 0. Smoothstep maps 0.25 to about
     * 0.156.
     */
    private static float revealProgress(float pt) {
        float t = Math.min(1f, (timer + pt) / TICKS_PER_FRAME);
        float p;
        switch (phase) {
            case START -> p = (START_FRAMES - frame + t) / REVEAL_FRAMES;
            case STOP  -> p = 1f - (frame - 1 + t) / REVEAL_FRAMES;
            default    -> p = 1f;
        }
        p = Mth.m_14036_(p, 0f, 1f);
        return p * p * (3f - 2f * p);
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent e) {
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) return;
        if (phase == Phase.IDLE) return;
        var mc = Minecraft.m_91087_();
        // Draws only when a level is loaded whose key equals Level.f_46428_.
        if (mc.f_91073_ == null || mc.f_91073_.m_46472_() != Level.f_46428_) return;

        float pt = e.getPartialTick();
        float progress = revealProgress(pt);
        float spin = SPIN * (mc.f_91073_.m_46467_() + pt);
        ResourceLocation current = switch (phase) {
            case START -> tex("start", frame);
            case LOOP  -> tex("loop", frame);
            default    -> tex("stop", frame);
        };

        Matrix4f m = e.getPoseStack().m_85850_().m_252922_();
        // With depth off, the effect paints over the sky whatever its distance; culling off keeps
        // faces visible from inside; blending serves the dome's alpha.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172820_);
        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder b = tess.m_85915_();

        if (progress > 0f) {
            RenderSystem.setShaderTexture(0, SKY);
            b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
            // Scaled by 1 + SOFT so that at full progress even the bottom ring is opaque: at th =
            // PI, (1.35 - 1) / 0.35 = 1.
            float reveal = progress * (1f + SOFT);
            for (int i = 0; i < RINGS; i++) {
                float th1 = (float) Math.PI * i / RINGS;
                float th2 = (float) Math.PI * (i + 1) / RINGS;
                // Rings run from the top (th 0) downward, and th1 only grows, so once one ring is
                // past the reveal front every later ring is too. At progress 0.5, reveal 0.675
                // draws rings 0 to 32.
                if (reveal - (th1 / (float) Math.PI) <= 0f) break;
                for (int j = 0; j < SEGMENTS; j++) {
                    float ph1 = (float)(2 * Math.PI * j / SEGMENTS);
                    float ph2 = (float)(2 * Math.PI * (j + 1) / SEGMENTS);
                    dome(b, m, th1, ph1, reveal, spin);
                    dome(b, m, th2, ph1, reveal, spin);
                    dome(b, m, th2, ph2, reveal, spin);
                    dome(b, m, th1, ph2, reveal, spin);
                }
            }
            tess.m_85914_();
        }

        // Drawn after the dome with depth testing off, so the grid always covers it.
        RenderSystem.setShaderTexture(0, current);
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        // 32 by 32 cells give 1024 quads, enough subdivision to follow the sphere.
        for (int i = 0; i < ANIM_GRID; i++) {
            float gx1 = -1f + 2f * i / ANIM_GRID;
            float gx2 = -1f + 2f * (i + 1) / ANIM_GRID;
            for (int j = 0; j < ANIM_GRID; j++) {
                float gz1 = -1f + 2f * j / ANIM_GRID;
                float gz2 = -1f + 2f * (j + 1) / ANIM_GRID;
                animVertex(b, m, gx1, gz1);
                animVertex(b, m, gx1, gz2);
                animVertex(b, m, gx2, gz2);
                animVertex(b, m, gx2, gz1);
            }
        }
        tess.m_85914_();

        // Turns cull, depth writes and depth test back on after both passes.
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }

    /**
     * Puts a grid point on the plane y 100 spanning -120..120, then pushes it onto a sphere of
     * radius 99, just inside the dome. At corner gx = gz = 1 the length is about 197, so y becomes
     * about 50. UV maps -1..1 to 0..1, fully opaque.
     */
    private static void animVertex(BufferBuilder b, Matrix4f m,
                                   float gx, float gz) {
        float x = gx * QUAD_HALF;
        float z = gz * QUAD_HALF;
        float y = 100f;

        float len = Mth.m_14116_(x * x + y * y + z * z);
        float R = 99f;
        x = x / len * R;
        y = y / len * R;
        z = z / len * R;

        float u = (gx + 1f) * 0.5f;
        float v = (gz + 1f) * 0.5f;

        b.m_252986_(m, x, y, z).m_7421_(u, v)
                .m_85950_(1f, 1f, 1f, 1f).m_5752_();
    }

    /**
     * Places a vertex at angle th from straight up and azimuth ph on a radius-100 sphere. Polar
     * UVs grow from radius 0 at the zenith to 0.5 at th = PI, putting the texture centre overhead.
     * Alpha rises from 0 at the reveal front: with reveal 0.675, th/PI = 0.5 gives 0.175 / 0.35 =
     * 0.5.
     */
    private static void dome(BufferBuilder b, Matrix4f m,
                             float th, float ph, float reveal, float spin) {
        float R = 100f;
        float x = R * Mth.m_14031_(th) * Mth.m_14089_(ph);
        float y = R * Mth.m_14089_(th);
        float z = R * Mth.m_14031_(th) * Mth.m_14031_(ph);

        float r = th / (float) Math.PI * 0.5f;
        float u = 0.5f + r * Mth.m_14089_(ph + spin);
        float v = 0.5f + r * Mth.m_14031_(ph + spin);

        float a = Mth.m_14036_(
                (reveal - (th / (float) Math.PI)) / SOFT, 0f, 1f);

        b.m_252986_(m, x, y, z).m_7421_(u, v)
                .m_85950_(1f, 1f, 1f, a).m_5752_();
    }
}
