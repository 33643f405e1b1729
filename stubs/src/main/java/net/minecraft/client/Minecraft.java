// Stand-in for Minecraft's net.minecraft.client.Minecraft: only what the dorbeno mod calls, plus the host's tick/render/input.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import standin.Host;

/** The client: follows Host.clientPlayer, views its server level, and holds the screen, HUD, sounds, particles. */
public class Minecraft {
    /**
     * A fixed GUI size; the real client derives it from the window size and the GUI scale.
     */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Gui f_91065_;
    public final Font f_91062_ = new Font();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final Camera camera = new Camera();
    private final SoundManager sounds = new SoundManager();
    private final ResourceManager resources = new MultiPackResourceManager();
    private final TextureManager textures = new TextureManager(resources);
    private ClientPacketListener connection;
    private ServerPlayer player;
    private final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new HashMap<>();
    public double mouseX = -1, mouseY = -1;
    /** What the last frame drew on the HUD / the open screen; the fog it ended with; the renderers that drew. */
    public GuiGraphics lastHud = new GuiGraphics(), lastScreen = new GuiGraphics();
    public String fog = "";
    public final List<String> lastRendered = new ArrayList<>();

    private Minecraft() {
        instance = this;
        f_91065_ = new ForgeGui(this);
        Host.clientMessage = (c, actionBar) -> {
            if (actionBar) f_91065_.m_93063_(c, false);
            else f_91065_.m_93076_().m_93785_(c);
        };
        Host.clientParticles = (o, x, y, z, dx, dy, dz) -> {
            if (f_91073_ != null) f_91061_.m_107370_(o, x, y, z, dx, dy, dz);
        };
    }

    public static Minecraft m_91087_() {
        // Builds the client on first call; the real getInstance only returns the instance its
        // constructor stored.
        return instance != null ? instance : new Minecraft();
    }

    public static Minecraft getInstance() { return m_91087_(); }

    public ResourceManager m_91098_() { return resources; }
    public TextureManager m_91097_() { return textures; }
    public SoundManager m_91106_() { return sounds; }
    public ClientPacketListener m_91403_() { return connection; }
    /**
     * The real isPaused also requires an integrated server that is not opened to LAN; here any
     * pause screen pauses.
     */
    public boolean m_91104_() { return f_91080_ != null && f_91080_.m_7043_(); }

    /** Opens the screen with the GUI size 427x240 (null closes the open one). */
    public void m_91152_(Screen s) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = s;
        // The real setScreen opens the title screen when given null with no level loaded, and
        // Forge fires screen events there; this only swaps and sizes.
        if (s != null) s.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** The client joins the followed player's world. */
    public void logIn() {
        player = Host.clientPlayer;
        if (player == null) return;
        f_91073_ = new ClientLevel(player.m_9236_());
        connection = new ClientPacketListener();
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** The client leaves the world: screen closed, level, particles and sounds dropped. */
    public void logOut() {
        if (f_91073_ == null) return;
        m_91152_(null);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91073_ = null;
        connection = null;
        player = null;
        f_91061_.clear();
        sounds.playing.clear();
    }

    /** Keeps up with the host: another followed player (or a stopped server) is a new session; a dimension change a new level. */
    private void follow() {
        ServerPlayer p = Host.server == null ? null : Host.clientPlayer;
        if (p != player) logOut();
        if (p == null) return;
        if (f_91073_ == null) logIn();
        else if (f_91073_.server() != p.m_9236_()) {
            f_91073_ = new ClientLevel(p.m_9236_());
            f_91061_.clear();
        }
    }

    /** One client tick (20 Hz). */
    public void tick() {
        follow();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        f_91065_.tick();
        if (f_91073_ != null && !m_91104_()) f_91061_.m_107388_();
        sounds.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: world (sky stage, fog, entities, block entities, particles), HUD overlays, then the screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderFrame() {
        // Partial tick is fixed at 1; the real client takes it from its timer each frame.
        float pt = 1.0F;
        follow();
        // The stub clock advances exactly 50 ms each frame instead of following real time.
        Util.millis += 50;
        RenderSystem.startFrame();
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, pt));
        lastRendered.clear();
        if (f_91073_ != null) {
            camera.setup(player);
            ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(camera, pt, 0.75F, 0.85F, 1.0F);
            MinecraftForge.EVENT_BUS.post(color);
            RenderSystem.setShaderFogColor(color.getRed(), color.getGreen(), color.getBlue());
            float dist = 192;
            fog = String.format("color %.2f,%.2f,%.2f", color.getRed(), color.getGreen(), color.getBlue());
            for (boolean sky : new boolean[]{true, false}) {
                float near = sky ? 0 : dist - Math.max(4, Math.min(64, dist / 10));
                ViewportEvent.RenderFog f = new ViewportEvent.RenderFog(FogType.NONE, camera, pt, near, dist, sky ? FogShape.SPHERE : FogShape.CYLINDER);
                boolean set = MinecraftForge.EVENT_BUS.post(f);
                if (!set) f = new ViewportEvent.RenderFog(FogType.NONE, camera, pt, near, dist, sky ? FogShape.SPHERE : FogShape.CYLINDER);
                RenderSystem.setShaderFogStart(f.getNearPlaneDistance());
                RenderSystem.setShaderFogEnd(f.getFarPlaneDistance());
                RenderSystem.setShaderFogShape(f.getFogShape());
                fog += String.format("; %s %.1f..%.1f %s%s", sky ? "sky" : "terrain", f.getNearPlaneDistance(), f.getFarPlaneDistance(), f.getFogShape(), set ? " (mod)" : "");
            }
            PoseStack pose = new PoseStack();
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, pose, pt, camera));
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            // Every entity with a registered renderer is drawn, without the frustum or distance
            // culling of the real level renderer.
            for (Entity e : f_91073_.entityList()) {
                EntityRenderer r = entityRenderer(e.getType());
                if (r == null) continue;
                pose.m_85836_();
                pose.m_85837_(e.getX() - camera.m_90583_().f_82479_, e.getY() - camera.m_90583_().f_82480_, e.getZ() - camera.m_90583_().f_82481_);
                int from = RenderSystem.DRAWN.size();
                // A fixed packed light value is passed, where the real renderer computes packed
                // light for each entity from the level.
                r.m_7392_(e, e.getYRot(), pt, pose, buffers, 0xF000F0);
                pose.m_85849_();
                lastRendered.add(r.getClass().getSimpleName() + ": " + drawnSince(from));
            }
            for (BlockEntity be : f_91073_.blockEntityList()) {
                BlockEntityRenderer r = blockEntityRenderer(be.m_58903_());
                if (r == null) continue;
                pose.m_85836_();
                pose.m_85837_(be.m_58899_().m_123341_() - camera.m_90583_().f_82479_, be.m_58899_().m_123342_() - camera.m_90583_().f_82480_,
                        be.m_58899_().m_123343_() - camera.m_90583_().f_82481_);
                int from = RenderSystem.DRAWN.size();
                r.m_6922_(be, pt, pose, buffers, 0xF000F0, 0xA0000);
                pose.m_85849_();
                lastRendered.add(r.getClass().getSimpleName() + ": " + drawnSince(from) + " at " + be.m_58899_());
            }
            buffers.m_109911_();
            f_91061_.render(camera, pt);
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, pose, pt, camera));
        }
        lastHud = new GuiGraphics();
        if (f_91073_ != null) {
            f_91065_.render(lastHud, GUI_WIDTH, GUI_HEIGHT);
            for (IGuiOverlay o : RegisterGuiOverlaysEvent.OVERLAYS.values()) o.render((ForgeGui) f_91065_, lastHud, pt, GUI_WIDTH, GUI_HEIGHT);
        }
        lastScreen = new GuiGraphics();
        if (f_91080_ != null) f_91080_.m_88315_(lastScreen, (int) mouseX, (int) mouseY, pt);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, pt));
    }

    /** What a renderer recorded since that index of RenderSystem.DRAWN. */
    private static String drawnSince(int from) {
        return String.join("; ", RenderSystem.DRAWN.subList(Math.min(from, RenderSystem.DRAWN.size()), RenderSystem.DRAWN.size()));
    }

    private EntityRenderer<?> entityRenderer(EntityType<?> type) {
        // Renderers are made lazily on the first frame that meets a type; the real dispatcher
        // builds them all on resource reload. computeIfAbsent stores no null, so a type without a
        // provider is looked up again every frame.
        return entityRenderers.computeIfAbsent(type, t -> {
            EntityRendererProvider<?> p = EntityRenderersEvent.RegisterRenderers.ENTITIES.get(t);
            return p == null ? null : p.create(new EntityRendererProvider.Context());
        });
    }

    private BlockEntityRenderer<?> blockEntityRenderer(BlockEntityType<?> type) {
        return blockEntityRenderers.computeIfAbsent(type, t -> {
            BlockEntityRendererProvider<?> p = EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITIES.get(t);
            return p == null ? null : p.create(new BlockEntityRendererProvider.Context());
        });
    }

    // ---- input from the host (GUI coordinates) ----
    public void click(double x, double y) {
        mouseX = x;
        mouseY = y;
        // Always reported as button 0; the real mouse handler passes the pressed button and
        // converts window pixels to GUI coordinates.
        if (f_91080_ != null) f_91080_.m_6375_(x, y, 0);
    }

    public void type(String text) {
        if (f_91080_ != null) for (char c : text.toCharArray()) f_91080_.m_5534_(c, 0);
    }

    public void key(String name) {
        int code = KeyMapping.keyCode(name);
        if (f_91080_ != null) f_91080_.m_7933_(code, 0, 0);
        else KeyMapping.click(code);
    }

    public void scroll(double delta) {
        if (f_91080_ != null) f_91080_.m_6050_(mouseX, mouseY, delta);
    }

    public void close() {
        if (f_91080_ != null) f_91080_.m_7379_();
    }

    /** The client's state as lines (the console's "look"). */
    public List<String> look() {
        List<String> out = new ArrayList<>();
        if (f_91080_ == null) out.add("screen: none");
        else {
            out.add("screen: " + f_91080_.getClass().getSimpleName() + " \"" + f_91080_.m_96636_().getString() + "\"");
            for (GuiEventListener w : f_91080_.m_6702_()) if (w instanceof AbstractWidget a) out.add("  widget " + a.describe());
            for (String t : lastScreen.texts) out.add("  text: " + t);
            for (String d : lastScreen.drawn) if (d.startsWith("blit")) out.add("  " + d);
        }
        for (String t : lastHud.texts) out.add("hud: " + t);
        for (String d : lastHud.drawn) if (d.startsWith("blit")) out.add("hud: " + d);
        for (String c : f_91065_.m_93076_().takeNew()) out.add("chat: " + c);
        out.add("sounds played: " + sounds.played + ", playing: " + sounds.playing.stream().map(s -> s.m_7904_().toString()).toList());
        sounds.played.clear();
        out.add("fog: " + fog);
        out.add("particles: " + f_91061_.count() + " live " + f_91061_.lastRender + ", spawned " + f_91061_.spawned);
        for (String r : lastRendered) out.add("rendered: " + r);
        out.add("draws: " + RenderSystem.draws + ", vertices " + RenderSystem.vertices);
        for (String d : RenderSystem.DRAWN) if (d.startsWith("draw ")) out.add("  " + d);
        if (!textures.missing.isEmpty()) out.add("missing textures: " + textures.missing);
        return out;
    }
}
