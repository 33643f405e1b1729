package net.mcreator.dorbeno.ruletas.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import net.mcreator.dedsafioimitationmod.DedsafioimitationmodMod;
import net.mcreator.dorbeno.ruletas.RuletaType;
import net.minecraft.Util;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;
import org.w3c.dom.Node;

/**
 * Cliente de la mecanica de ruletas:
 *  - Decodifica los GIF (o PNG sueltos) de asset a frames en un HILO SECUNDARIO, con tope de
 *    memoria por frame, y reparte la subida de frames a la GPU en varios ticks con presupuesto de
 *    tiempo, asi que no hay cortes.
 *  - Toast lateral (tecla Ocultar).
 *  - Avisos en el centro (titulo grande + mensaje grande) o a la derecha.
 *  - Abre el menu de Ruletas.
 *
 * <p>Clase de <b>CLIENTE</b>.
 */
public class RuletasClient {

    /** Tecla para ocultar el aviso en pantalla. */
    public static final KeyMapping HIDE_KEY = new KeyMapping("Ocultar aviso", GLFW.GLFW_KEY_I, "Dedsafio");

    // ======================================================================
    //  Cache / prewarm: el GIF se decodifica en HILO SECUNDARIO, cada frame se achica segun la
    //  memoria y la SUBIDA a la GPU va repartida en varios ticks con presupuesto de tiempo.
    // ======================================================================

    /** Techo de lado (px) tras el que se achica cada frame. Segun la memoria maxima del cliente. */
    private static int maxDim() {
        long mb = Runtime.getRuntime().maxMemory() / (1024L * 1024L);
        // For example, a 4096 MB heap gives 720 px, 2048 MB gives 600 and 1024 MB gives 480.
        return mb >= 3000 ? 720 : mb >= 1800 ? 600 : 480;
    }
    /** Tope de frames y presupuesto de memoria (los GIF muy largos/grandes se limitan en vez de copar RAM). */
    private static final int MAX_FRAMES = 150;
    /**
     * At 720x720 RGBA (2,073,600 bytes per frame), about 60 frames fit in this budget. At 480x480,
     * about 136 fit.
     */
    private static final long FRAME_BUDGET_BYTES = 120L * 1024L * 1024L;

    /** Entrada en cache con progreso. Se puebla por completo antes de publicarse (sin carreras). */
    private static class Job {
        final String folder;
        /**
         * For a GIF, the decoder thread fills this before it writes images. The volatile write of
         * images makes the list visible to the main thread.
         */
        final List<ResourceLocation> rls = new ArrayList<>();   // destinos de la GPU
        /**
         * Written only once the list is complete. pump() treats non-null as ready to upload.
         */
        volatile List<NativeImage> images = null;                // decodificados (lista completa = LISTO para subir)
        volatile boolean failed = false;
        volatile long gifMs = 0;                                 // duracion TOTAL del GIF (ms)
        /**
         * 256 until decoding sets the real size.
         */
        volatile int w = 256, h = 256;
        int uploaded = 0;                                        // frames ya subidos a la GPU
        boolean ready = false;                                   // todos subidos
        /**
         * Read and written only under the job's lock, paired with the decoder's publish of images.
         */
        boolean cleared = false;                                 // salio del mundo: lo que se decodifique despues se libera
        Job(String folder) { this.folder = folder; }
    }
    /** Cache por carpeta. SOLO se toca desde el HILO PRINCIPAL (tick/render). */
    private static final Map<String, Job> JOBS = new HashMap<>();
    /** Carpeta que se pidio con startAnim y todavia no estaba lista. */
    private static String pendingFolder = null;
    /**
     * Only one pending animation exists. A second startAnim for another unready folder replaces
     * the first.
     */
    private static int pendingSeconds = 0;

    // Iconos por color (buscados en las fuentes ruleta_*) y su tamano en px.
    private static final Map<Integer, Optional<ResourceLocation>> ICONS = new HashMap<>();
    private static final Map<ResourceLocation, int[]> ICON_SIZE = new HashMap<>();

    /** Icono de la ruleta con ese color (o null), cacheado junto con su tamano en px. */
    private static ResourceLocation iconFor(int rgb) {
        // The result is cached per color, including absence, and clearAll does not reset it. A
        // missing icon is therefore never looked up again.
        return ICONS.computeIfAbsent(rgb, k -> {
            var mc = Minecraft.m_91087_();
            // The first type with that color in declaration order wins, and then the first
            // existing path.
            for (RuletaType t : RuletaType.values()) {
                if (t.rgb != k) continue;
                String alias = t.iconName();
                for (String path : new String[]{"textures/font/ruleta_" + alias + ".png",
                        "textures/screens/icons/ruleta_" + t.id + ".png", "textures/screens/icons/" + t.id + ".png"}) {
                    ResourceLocation rl = new ResourceLocation(DedsafioimitationmodMod.MODID, path);
                    if (mc.m_91098_().m_213713_(rl).isPresent()) {
                        try (InputStream in = mc.m_91098_().m_213713_(rl).get().m_215507_();
                             NativeImage img = NativeImage.m_85058_(in)) {
                            ICON_SIZE.put(rl, new int[]{img.m_84982_(), img.m_85084_()});
                        } catch (Exception e) {
                            // An unreadable icon is still used, drawn as if it were 16x16.
                            ICON_SIZE.put(rl, new int[]{16, 16});
                        }
                        return Optional.of(rl);
                    }
                }
            }
            return Optional.empty();
        }).orElse(null);
    }

    // ======================================================================
    //  Animacion a pantalla completa
    // ======================================================================
    private static List<ResourceLocation> animFrames = new ArrayList<>();
    private static long animStart = 0, animMillis = 0;
    private static int texW = 256, texH = 256;

    public static void openMenu() {
        Minecraft.m_91087_().m_91152_(new RuletasScreen());
    }

    /**
     * Reproduce un sonido del mod. Orden de deteccion:
     *   1) Si esta registrado en sounds.json, suena como SoundEvent normal.
     *   2) Si no esta en sounds.json pero el .ogg EXISTE en sounds/<nombre>.ogg, lo reproduce
     *      DIRECTO con {@link RuletasDirectSound}.
     * Si el archivo no existe, solo lo loguea.
     */
    public static void playSound(String name) {
        // A null or empty name plays nothing.
        if (name == null || name.isEmpty()) return;
        var mc = Minecraft.m_91087_();
        var id = new ResourceLocation(DedsafioimitationmodMod.MODID, name);

        if (mc.m_91106_().m_120384_(id) != null) {
            var ev = SoundEvent.m_262824_(id);
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ev, 1.0F, 1.0F));
            return;
        }

        if (mc.m_91098_()
                .m_213713_(new ResourceLocation(DedsafioimitationmodMod.MODID, "sounds/" + name + ".ogg"))
                .isPresent()) {
            DedsafioimitationmodMod.LOGGER.warn(
                    "[Ruletas] El sonido '{}' no esta en sounds.json; lo reproduzco directo desde sounds/{}.ogg",
                    id, name);
            mc.m_91106_().m_120367_(new RuletasDirectSound(id));
            return;
        }

        DedsafioimitationmodMod.LOGGER.warn("[Ruletas] No existe assets/{}/sounds/{}.ogg ni esta registrado '{}'.",
                DedsafioimitationmodMod.MODID, name, id);
    }

    private static boolean hasAsset(String path) {
        return Minecraft.m_91087_().m_91098_()
                .m_213713_(new ResourceLocation(DedsafioimitationmodMod.MODID, path)).isPresent();
    }

    /** Reproduce el sonido y muestra la animacion {@code folderRel} durante {@code seconds}. */
    public static void startAnim(String folderRel, int seconds, String sound) {
        playSound(sound);
        Job job = prewarm(folderRel);
        if (job == null) return;                       // fallo
        // A job still uploading becomes pending. pump() calls play() once its last frame is on the
        // GPU.
        if (job.ready) play(job, seconds);             // ya cacheada: dispara al toque
        else { pendingFolder = folderRel; pendingSeconds = seconds; } // se dispara sola al terminar de subir
    }

    /** Igual, y muestra {@code text} (el mensaje de muerte) en el centro junto a la animacion. */
    public static void startAnim(String folderRel, int seconds, String sound, Component text) {
        startAnim(folderRel, seconds, sound);
        if (text != null) showNotice(text.getString(), "", RuletaType.MUERTE.rgb, 2);
    }

    /** Configura la reproduccion de un job LISTO (frames ya subidos a la GPU). */
    private static void play(Job job, int seconds) {
        texW = job.w; texH = job.h;
        animFrames = job.rls;
        animStart = Util.m_137550_();
        // seconds below 1 count as 1.
        long ms = Math.max(1, seconds) * 1000L;
        // En MUERTE se respeta la duracion REAL del GIF (a velocidad normal, no en camara lenta).
        if (job.gifMs >= 1000 && "muerte".equals(job.folder)) ms = Math.min(job.gifMs, 30000);
        // For "muerte", a GIF of 1 s or more sets the length, capped at 30 s. A shorter GIF falls
        // back to seconds.
        animMillis = ms;
    }

    /**
     * Prepara una animacion SIN mostrarla: busca el .gif o los .png de la carpeta y lanza su
     * decodificacion de fondo; la subida a la GPU la hace pump(). Devuelve el job (o null si falta
     * el asset).
     */
    private static Job prewarm(String folderRel) {
        // Failed jobs stay cached, so a missing asset is not searched again until clearAll.
        Job existing = JOBS.get(folderRel);
        if (existing != null) return existing.failed ? null : existing;

        var mc = Minecraft.m_91087_();
        String folder = "textures/screens/" + folderRel;
        List<ResourceLocation> list = new ArrayList<>();
        ResourceLocation gifRl = collect(mc, folder, list);

        // FALLBACK: si "<folder>" no existe o esta vacio, los frames pueden estar en una SUBCARPETA con
        // ese nombre. Busco textures/screens/**/<folder>/.
        if (gifRl == null && list.isEmpty()) {
            // For example, "ruletas/roja/reviil" searches for any directory ending in "/reviil".
            // The first match in listing order wins.
            String last = folderRel.substring(folderRel.lastIndexOf('/') + 1);
            String found = null;
            for (var r : mc.m_91098_()
                    .m_214159_("textures/screens", f -> f.m_135815_().endsWith(".png") || f.m_135815_().endsWith(".gif")).keySet()) {
                if (!r.m_135827_().equals(DedsafioimitationmodMod.MODID)) continue;
                String p = r.m_135815_();
                String dir = p.substring(0, p.lastIndexOf('/'));
                if (dir.endsWith("/" + last)) { found = dir; break; }
            }
            if (found != null) {
                DedsafioimitationmodMod.LOGGER.info("[Ruletas] '{}' no existe; uso la carpeta '{}'", folder, found);
                gifRl = collect(mc, found, list);
            } else {
                DedsafioimitationmodMod.LOGGER.warn("[Ruletas] No encontre frames ni .gif en 'assets/{}/{}'. Revisa que la carpeta exista y tenga .png o un .gif.",
                        DedsafioimitationmodMod.MODID, folder);
            }
        }

        // Ultimo recurso: un <folder>.gif o un <folder>.png sueltos.
        if (gifRl == null && list.isEmpty()) {
            if (hasAsset(folder + ".gif")) gifRl = new ResourceLocation(DedsafioimitationmodMod.MODID, folder + ".gif");
            else if (hasAsset(folder + ".png")) list.add(new ResourceLocation(DedsafioimitationmodMod.MODID, folder + ".png"));
        }

        Job job = new Job(folderRel);
        // Registered before the failure check, so a missing asset is remembered as failed.
        JOBS.put(folderRel, job);
        if (gifRl == null && list.isEmpty()) { job.failed = true; return null; }

        final ResourceLocation gif = gifRl;
        // Sorted by the last number in the file name, so frame2 comes before frame10. Names
        // without a number count as 0, and ties are broken by path.
        list.sort(Comparator.comparingInt(RuletasClient::frameNumber)
                .thenComparing(ResourceLocation::m_135815_));
        var rm = mc.m_91098_();

        // Decodificar (pesado) en HILO SECUNDARIO; la subida a GPU la reparte pump() en el tick.
        if (gif != null) {
            // Ruta base de las texturas del GIF, saneada a caracteres validos.
            final String base = "gif/" + gif.toString().replaceAll("[^a-z0-9/._-]", "_");
            // Frame textures are named base/0, base/1 and so on. Every character outside
            // [a-z0-9/._-], such as ':' or an uppercase letter, becomes '_'.
            Util.m_183991_().execute(() -> decodeGif(rm, job, gif, base));
        } else {
            // For PNG frames, the texture ids are the file locations themselves.
            job.rls.addAll(list);
            Util.m_183991_().execute(() -> decodePngs(rm, job));
        }
        return job;
    }

    /** Calienta en la cache las animaciones de todas las ruletas para que dispararlas sea al instante. */
    public static void prewarmAll() {
        for (RuletaType t : RuletaType.values()) {
            if (t.ownFolder != null) prewarm(t.ownFolder);
            if (t.hasExtra()) prewarm(t.extraPath());
        }
    }

    /**
     * Sube a la GPU, con PRESUPUESTO DE TIEMPO, los frames ya decodificados (la subida GPU es lo
     * caro y no se puede por hilo). Al terminar un job lo marca listo y lo dispara si era el
     * "pendiente". Se llama en el END de cada tick del cliente y al dibujar el overlay.
     */
    /** Limita el costo (ns) de subida a la GPU por llamada, para que ningun tick congele el juego. */
    private static final long UPLOAD_BUDGET_NS = 2_000_000L;

    private static void pump() {
        if (JOBS.isEmpty()) return;
        var mc = Minecraft.m_91087_();
        for (Job j : JOBS.values()) {
            if (j.ready || j.failed) continue;
            List<NativeImage> imgs = j.images;
            if (imgs == null) continue;                       // aun decodificando
            long t0 = System.nanoTime();
            // Bounded by both lists, so a mismatch cannot index past either one.
            while (j.uploaded < imgs.size() && j.uploaded < j.rls.size()) {
                mc.m_91097_().m_118495_(j.rls.get(j.uploaded), new DynamicTexture(imgs.get(j.uploaded)));
                j.uploaded++;
                // The budget is checked after an upload, so every call uploads at least one frame.
                if (System.nanoTime() - t0 > UPLOAD_BUDGET_NS) break;  // ceder al siguiente tick
            }
            // Ready once every frame is uploaded. A pending request fires only if it names this
            // job's folder.
            if (j.uploaded >= Math.min(imgs.size(), j.rls.size())) {
                j.ready = true;
                if (pendingFolder != null && pendingFolder.equals(j.folder)) {
                    play(j, pendingSeconds);
                    pendingFolder = null;
                }
            }
        }
    }

    /** Al salir del mundo: libera texturas de la GPU y frames a CPU, y vacia la cache. */
    private static void clearAll() {
        var mc = Minecraft.m_91087_();
        for (Job j : JOBS.values()) {
            // Uploaded frames are released as textures. The images not yet uploaded are still
            // owned here and are closed below.
            for (int i = 0; i < j.uploaded; i++) mc.m_91097_().m_118513_(j.rls.get(i));
            List<NativeImage> imgs;
            // Either the decoder sees cleared and closes its own output, or this sees the
            // published images. Without the lock, both could miss them.
            synchronized (j) { j.cleared = true; imgs = j.images; }
            if (imgs != null) for (int i = j.uploaded; i < imgs.size(); i++) imgs.get(i).close();
        }
        JOBS.clear();
        // Emptying the frame list also stops an animation that is playing.
        animFrames = new ArrayList<>();
        pendingFolder = null;
    }

    /** Decodifica los PNG del job en HILO SECUNDARIO, achicando cada uno que pase de maxDim(). */
    private static void decodePngs(ResourceManager rm, Job job) {
        List<NativeImage> out = new ArrayList<>();
        try {
            for (ResourceLocation rl : job.rls) {
                try (InputStream in = rm.m_213713_(rl).get().m_215507_()) {
                    NativeImage ni = NativeImage.m_85058_(in);
                    int md = maxDim();
                    // For example, 1440x810 against a 720 limit gives k = 0.5 and 720x405.
                    if (Math.max(ni.m_84982_(), ni.m_85084_()) > md) {            // no cabe -> se achica
                        float k = md / (float) Math.max(ni.m_84982_(), ni.m_85084_());
                        NativeImage small = new NativeImage(Math.max(1, Math.round(ni.m_84982_() * k)),
                                Math.max(1, Math.round(ni.m_85084_() * k)), false);
                        ni.m_85034_(0, 0, ni.m_84982_(), ni.m_85084_(), small);
                        ni.close(); ni = small;
                    }
                    out.add(ni);
                }
            }
            if (!out.isEmpty()) { job.w = out.get(0).m_84982_(); job.h = out.get(0).m_85084_(); }
            // A job cleared during decoding discards its frames instead of publishing them.
            synchronized (job) { if (job.cleared) out.forEach(NativeImage::close); else job.images = out; }
        } catch (Exception e) {
            e.printStackTrace();
            for (NativeImage ni : out) ni.close();
            // Partial output is closed. The failed job stays cached, so it is not retried.
            job.failed = true;
        }
    }

    /** Junta los frames (.png) y el .gif opcional que cuelguen DIRECTAMENTE de {@code folder}. */
    private static ResourceLocation collect(Minecraft mc, String folder, List<ResourceLocation> list) {
        ResourceLocation gifRl = null;
        for (var rl : mc.m_91098_()
                .m_214159_(folder, f -> f.m_135815_().endsWith(".png") || f.m_135815_().endsWith(".gif")).keySet()) {
            if (!rl.m_135827_().equals(DedsafioimitationmodMod.MODID)) continue;
            String p = rl.m_135815_();
            if (!p.startsWith(folder + "/")) continue;
            // For folder "a/b", "a/b/x.png" is kept and "a/b/c/x.png" is skipped. With several
            // .gif files, the last one listed wins.
            if (p.indexOf('/', folder.length() + 1) >= 0) continue;   // solo este nivel, sin subcarpetas
            if (p.endsWith(".gif")) gifRl = rl;
            else list.add(rl);
        }
        return gifRl;
    }

    /**
     * Decodifica un GIF guardando la duracion ORIGINAL de sus delays (gifMs). Cada frame se ACHICA
     * segun maxDim() y la cantidad de frames se limita por memoria para no usar un monton de
     * memoria/texturas.
     */
    private static void decodeGif(ResourceManager rm, Job job, ResourceLocation gifRl, String base) {
        List<NativeImage> out = new ArrayList<>();
        try (InputStream in = rm.m_213713_(gifRl).get().m_215507_();
             ImageInputStream iis = ImageIO.createImageInputStream(in)) {
            Iterator<ImageReader> it = ImageIO.getImageReadersByFormatName("gif");
            if (!it.hasNext()) { job.failed = true; return; }
            ImageReader reader = it.next();
            reader.setInput(iis, false);
            int n = reader.getNumImages(true);
            // Frame 0 gives a first size, then the logical screen size overrides it. Frames may be
            // smaller patches drawn at offsets.
            int w = reader.getWidth(0), h = reader.getHeight(0);
            IIOMetadata sm = reader.getStreamMetadata();
            if (sm != null) {
                Node lsd = child(sm.getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
                w = attr(lsd, "logicalScreenWidth", w);
                h = attr(lsd, "logicalScreenHeight", h);
            }

            // Lado maximo segun maxDim() (un GIF chico no se agranda).
            float k = Math.min(1f, maxDim() / (float) Math.max(w, h));
            // For example, 1000x500 with a 720 limit gives k = 0.72 and 720x360. A 300x300 GIF
            // keeps k = 1 and is not enlarged.
            int ow = Math.max(1, Math.round(w * k)), oh = Math.max(1, Math.round(h * k));
            // Cantidad de frames que entra en el presupuesto de memoria, entre 24 y MAX_FRAMES.
            int keepCount = (int) Math.max(24, Math.min(MAX_FRAMES, FRAME_BUDGET_BYTES / ((long) ow * oh * 4)));
            // At 720x360, 125,829,120 / 1,036,800 allows 121 frames. A 40-frame GIF then keeps all
            // 40.
            keepCount = Math.min(keepCount, n);

            // The canvas is full logical size. Each frame is composited at its offset, so pixels a
            // frame does not cover keep earlier content.
            BufferedImage canvas = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            BufferedImage small = (k < 1f) ? new BufferedImage(ow, oh, BufferedImage.TYPE_INT_ARGB) : null;
            long totalMs = 0;
            for (int i = 0; i < n; i++) {
                BufferedImage fr = reader.read(i);
                Node root = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                Node desc = child(root, "ImageDescriptor");
                Node gce = child(root, "GraphicControlExtension");
                int x = attr(desc, "imageLeftPosition", 0), y = attr(desc, "imageTopPosition", 0);
                String disp = "none";
                if (gce != null && gce.getAttributes().getNamedItem("disposalMethod") != null)
                    disp = gce.getAttributes().getNamedItem("disposalMethod").getNodeValue();
                // Delays are in hundredths of a second, so 5 means 50 ms. A frame without a
                // control extension counts 100 ms.
                totalMs += attr(gce, "delayTime", 10) * 10L;   // DELAY REAL del GIF (se toma de TODOS, mas alla de los frames mostrados)

                // Copied before drawing, so restoreToPrevious returns to the state before this
                // frame.
                BufferedImage before = disp.equals("restoreToPrevious") ? copy(canvas) : null;
                Graphics2D g = canvas.createGraphics();
                g.drawImage(fr, x, y, null);                 // COMPONE el frame sobre el lienzo
                g.dispose();

                // De los n frames conserva keepCount repartidos parejos (el contenido acumulado queda en canvas).
                boolean keep = ((long) (i + 1) * keepCount) / n > ((long) i * keepCount) / n;
                // keep is true where floor(i * keepCount / n) steps up. With n = 10 and keepCount
                // = 4, frames 2, 4, 7 and 9 are kept, and the last frame is always kept.
                BufferedImage src = canvas;
                if (keep && small != null) {
                    Graphics2D gs = small.createGraphics();
                    // Src replaces the previous contents of small, transparency included.
                    // Otherwise old pixels would show through.
                    gs.setComposite(AlphaComposite.Src);
                    gs.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                    gs.drawImage(canvas, 0, 0, ow, oh, null);
                    gs.dispose();
                    src = small;
                }
                if (keep) {
                    // ARGB -> ABGR (formato de NativeImage): se intercambian rojo y azul.
                    int[] px = src.getRGB(0, 0, ow, oh, null, 0, ow);
                    NativeImage ni = new NativeImage(ow, oh, false);
                    for (int yy = 0; yy < oh; yy++) {
                        int row = yy * ow;
                        for (int xx = 0; xx < ow; xx++) {
                            int argb = px[row + xx];
                            // For example, 0x80112233 becomes 0x80332211: red and blue swap, while
                            // alpha and green stay.
                            ni.m_84988_(xx, yy, (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16));
                        }
                    }
                    // Ids are added in step with out, so rls and images have the same length.
                    job.rls.add(new ResourceLocation(DedsafioimitationmodMod.MODID, base + "/" + out.size()));
                    out.add(ni);
                }

                // Disposal del GIF: limpia el area del frame o vuelve al lienzo anterior.
                if (disp.equals("restoreToBackgroundColor")) {
                    Graphics2D g2 = canvas.createGraphics();
                    g2.setComposite(AlphaComposite.Clear);
                    // Only the frame's rectangle is cleared, and it becomes transparent rather
                    // than taking a background color.
                    g2.fillRect(x, y, fr.getWidth(), fr.getHeight());
                    g2.dispose();
                } else if (before != null) {
                    canvas = before;
                }
            }
            reader.dispose();
            job.w = ow; job.h = oh;
            job.gifMs = totalMs;
            synchronized (job) { if (job.cleared) out.forEach(NativeImage::close); else job.images = out; } // ya puede ir a la GPU
            DedsafioimitationmodMod.LOGGER.info("GIF {} cargado: {} frames ({}x{}), duracion original {} s",
                    gifRl, n, ow, oh, totalMs / 1000.0);
        } catch (Exception e) {
            e.printStackTrace();
            for (NativeImage ni : out) ni.close();
            job.failed = true;
        }
    }

    private static BufferedImage copy(BufferedImage src) {
        BufferedImage c = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = c.createGraphics();
        g.drawImage(src, 0, 0, null);
        g.dispose();
        return c;
    }

    private static Node child(Node parent, String name) {
        if (parent == null) return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeName().equals(name)) return n;
        }
        return null;
    }

    /**
     * A missing node, a missing attribute or a non-numeric value gives def.
     */
    private static int attr(Node node, String name, int def) {
        if (node == null || node.getAttributes() == null || node.getAttributes().getNamedItem(name) == null) return def;
        try { return Integer.parseInt(node.getAttributes().getNamedItem(name).getNodeValue()); }
        catch (NumberFormatException e) { return def; }
    }

    /**
     * Matches the last run of digits: "frame_12.png" gives 12, and "a1b22" gives 22.
     */
    private static final Pattern LAST_NUMBER =
            Pattern.compile("(\\d+)(?!.*\\d)");

    private static int frameNumber(ResourceLocation rl) {
        String p = rl.m_135815_();
        p = p.substring(p.lastIndexOf('/') + 1);
        Matcher m = LAST_NUMBER.matcher(p);
        // A digit run too long for an int falls back to 0.
        try { return m.find() ? Integer.parseInt(m.group(1)) : 0; }
        catch (NumberFormatException e) { return 0; }
    }

    private static void renderAnim(GuiGraphics g, long now, int sw, int sh) {
        if (animFrames.isEmpty()) return;
        long el = now - animStart;
        // When the time is up, only the frame list is dropped. The cached textures stay for reuse.
        if (el >= animMillis) { animFrames = new ArrayList<>(); return; }
        // For example, 60 frames over 10,000 ms at 2,500 ms elapsed gives frame 15. animMillis is
        // at least 1000, so there is no division by zero.
        int idx = Math.min(animFrames.size() - 1, (int) (el * animFrames.size() / animMillis));
        // Fits within 80% of each screen side while keeping the aspect ratio. A 720x405 texture on
        // a 480x270 screen is drawn at 384x216.
        float scale = (float) Math.min(sw * 0.8 / texW, sh * 0.8 / texH);
        int dw = Math.round(texW * scale), dh = Math.round(texH * scale);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        g.m_280411_(animFrames.get(idx), (sw - dw) / 2, (sh - dh) / 2, dw, dh,
                0f, 0f, texW, texH, texW, texH);
        RenderSystem.disableBlend();
    }

    // ======================================================================
    //  Toast lateral (esquina superior-izquierda)
    // ======================================================================
    private static String noticeTitle = null;
    private static String noticeMessage = "";
    private static int noticeRgb = 0xFFFFFF;
    private static boolean noticeVisible = false;
    private static float slide = 0f;
    private static long lastMs = 0;
    private static List<FormattedCharSequence> noticeLines = null;
    /** Puesto del aviso: 0=esquina, 1=centro (titulo 4x arriba / desc 2x abajo),
     *  2=centro (una linea 2x "Titulo: desc"), 3=derecha (titulo + desc con word-wrap). */
    private static int noticePlace = 0;
    private static long noticeStartMs = 0;
    private static final long TITLE_MS = 6000;
    private static String noticeHint = null;    // "[Presiona ...] para ocultar aviso" cacheado (tecla real)

    /** Muestra el toast Y lo anota en el CHAT con la roleta (te queda el registro). */
    public static void showNotice(String title, String message, int rgb) {
        showNotice(title, message, rgb, 0);
    }

    /** Igual que arriba pero con el PUESTO de pantalla que indico el procedimiento:
     *  0 esquina (toast), 1 centro (dos lineas), 2 centro (una linea), 3 derecha. */
    public static void showNotice(String title, String message, int rgb, int place) {
        addChatLine(title, message, rgb);   // queda escrito en el chat con su color
        // Any int maps into 0..3.
        noticePlace = Math.floorMod(place, 4);
        noticeStartMs = Util.m_137550_();
        noticeTitle = title;
        noticeMessage = message;
        noticeRgb = rgb;
        noticeVisible = true;       // vuelve si se habia ocultado
        noticeLines = null; noticeHint = null;  // se recalculan al dibujar
        // The slide restarts, so every new notice slides in again.
        slide = 0f;
    }

    /** Escribe el aviso en el chat local: icono pixel-art de la roleta + titulo/descripcion del
     *  mismo color que el icono. */
    private static void addChatLine(String title, String message, int rgb) {
        var mc = Minecraft.m_91087_();
        MutableComponent icon = Component.m_237119_();
        for (RuletaType t : RuletaType.values()) {
            // The chat icon is added only when both the font definition and its texture exist for
            // a type with this exact color.
            if (t.rgb == rgb && hasAsset("font/ruleta_" + t.iconName() + ".json")
                    && hasAsset("textures/font/ruleta_" + t.iconName() + ".png")) {
                icon = Component.m_237113_("\uE000 ").m_130948_(
                        Style.f_131099_
                                .m_178520_(0xFFFFFF)
                                .m_131150_(new ResourceLocation(DedsafioimitationmodMod.MODID, "ruleta_" + t.iconName())));
                break;
            }
        }
        var line = Component.m_237119_()
                .m_7220_(icon)
                .m_7220_(Component.m_237113_(title + ":")
                        .m_130948_(Style.f_131099_.m_178520_(rgb).m_131136_(true)));
        if (!message.isEmpty()) {
            line.m_130946_("\n").m_7220_(Component.m_237113_(message)
                    .m_130948_(Style.f_131099_.m_178520_(rgb)));
        }
        mc.f_91065_.m_93076_().m_93785_(line);   // escribe en el chat local
    }

    /** Cierra/abre el toast (llamado por la tecla Ocultar). */
    public static void toggleNotice() {
        // Does nothing before the first notice.
        if (noticeTitle != null) noticeVisible = !noticeVisible;
    }

    /** Dibuja la animacion y el aviso, y avanza su tiempo. Va registrado por encima de todas las
     *  capas del HUD. */
    public static void renderOverlay(ForgeGui gui, GuiGraphics g, float partialTick, int sw, int sh) {
        // Also called every frame, so uploads advance per frame as well as per tick, each call
        // with its own 2 ms budget.
        pump();   // sigue subiendo texturas de fondo
        long now = Util.m_137550_();
        // dt is 0 on the first frame and capped at 100 ms, so a stall cannot jump the slide.
        float dt = (lastMs == 0) ? 0f : Math.min(100, now - lastMs);
        lastMs = now;

        renderAnim(g, now, sw, sh);

        if (noticeTitle == null) return;

        // CENTRO / DERECHA: texto directo en pantalla.
        if (noticePlace != 0) { renderPlaced(g, now, sw, sh); return; }

        // === Toast COMPACTO arriba-izquierda: icono + "Titulo:" + descripcion + aviso ocultar ===
        slide += (noticeVisible ? 1 : -1) * dt / 400f;
        // The slide covers its full range in 400 ms either way.
        slide = Math.max(0f, Math.min(1f, slide));
        if (slide <= 0f && !noticeVisible) return;

        float inv = 1f - slide;
        // Ease-out: a slide of 0.5 gives 0.875.
        float ease = 1f - inv * inv * inv;   // ease-out cubico

        Font font = Minecraft.m_91087_().f_91062_;
        Component titleC = Component.m_237113_(noticeTitle + ":")
                .m_130948_(Style.f_131099_.m_178520_(noticeRgb).m_131136_(true));
        if (noticeHint == null) noticeHint = "[Presiona " + HIDE_KEY.m_90863_().getString()
                + "] para ocultar aviso";
        if (noticeLines == null)   // word-wrap una sola vez
            noticeLines = font.m_92923_(
                    Component.m_237113_(noticeMessage), 230);
        String hint = noticeHint;
        var lines = noticeLines;

        ResourceLocation icon = iconFor(noticeRgb);
        int iconW = (icon != null) ? 13 : 0;       // 9px + 4 de margen al texto
        int textW = Math.max(font.m_92852_(titleC) + iconW, font.m_92895_(hint));
        for (var l : lines) textW = Math.max(textW, font.m_92724_(l));
        int w = textW + 20;
        // 8 padding, 16 title row, 10 per line, a 6 gap when there are lines, 10 for the hint and
        // 8 padding. Two lines give 68.
        int h = 8 + 16 + (lines.size() * 10) + (lines.isEmpty() ? 0 : 6) + 10 + 8;
        int x = 10;
        // At ease 0, y is -h, fully above the screen. At ease 1, y is 10.
        int y = Math.round(10 - (h + 10) * (1f - ease));   // pegado arriba, entra desde arriba

        int argb = 0xFF000000 | noticeRgb;
        g.m_280509_(x, y, x + w, y + h, 0xE61B2233);   // fondo oscuro
        g.m_280509_(x, y, x + w, y + 2, argb);          // barra de acento arriba

        int ty = y + 8;
        if (icon != null) {   // icono = el item pixel-art de la roleta
            int[] is = ICON_SIZE.getOrDefault(icon, new int[]{16, 16});
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            g.m_280411_(icon, x + 10, ty - 1, 9, 9, 0f, 0f, is[0], is[1], is[0], is[1]);
            RenderSystem.disableBlend();
        }
        g.m_280614_(font, titleC, x + 10 + iconW, ty, argb, true);
        ty += 16;
        for (var l : lines) {
            g.m_280649_(font, l, x + 10, ty, argb, false);
            ty += 10;
        }
        if (!lines.isEmpty()) ty += 6;
        g.m_280056_(font, hint, x + 10, ty, 0xFFAAB4C8, false);
    }

    /** Dibuja {@code text} centrado en X ({@code cx}) y arriba en {@code y}, a {@code scale}
     *  pero nunca mas ancho que {@code maxW}  */
    private static void drawScaled(GuiGraphics g, Font font, Component text,
                                   float cx, float y, float scale, float maxW, int color) {
        float w = font.m_92852_(text);
        // Shrinks to fit maxW but never grows past scale. Empty text keeps scale.
        float s = Math.min(scale, w > 0 ? maxW / w : scale);
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(cx, y, 0f);
        g.m_280168_().m_85841_(s, s, 1f);
        // Offset by half the unscaled width, so the text is centred on cx after scaling.
        g.m_280614_(font, text, Math.round(-w / 2f), 0, color, true);
        g.m_280168_().m_85849_();
    }

    /** Aviso en el CENTRO o DERECHA con texto DIRECTO en pantalla:
     *  - place 1: titulo 4x arriba + descripcion 2x abajo.
     *  - place 2: 1 linea completa 2x.
     *  - place 3: panel en el margen derecho con titulo y descripcion con word-wrap.
     *  Los puestos del centro hacen FADE-IN/FADE-OUT por medio de la alpha. */
    private static void renderPlaced(GuiGraphics g, long now, int sw, int sh) {
        Font font = Minecraft.m_91087_().f_91062_;
        int rgb = noticeRgb & 0xFFFFFF;

        // The right panel ignores TITLE_MS and stays until it is hidden or replaced.
        if (noticePlace == 3) {
            // DERECHA: panel centrado en vertical, titulo centrado arriba y descripcion debajo.
            if (!noticeVisible) return;
            if (noticeLines == null)
                noticeLines = font.m_92923_(Component.m_237113_(noticeMessage), 150);
            Component titleC = Component.m_237113_(noticeTitle)
                    .m_130948_(Style.f_131099_.m_178520_(rgb).m_131136_(true));
            int w = Math.max(100, font.m_92852_(titleC));
            for (var l : noticeLines) w = Math.max(w, font.m_92724_(l));
            w += 6;
            int lh = font.f_92710_ + 1;
            int h = lh + 4 + noticeLines.size() * lh + 3;
            int x = sw - w - 3;
            int y = sh / 2 - h / 2;
            g.m_280509_(x, y, x + w, y + lh + 2, 0x66000000);        // fondo del titulo
            g.m_280509_(x, y + lh + 2, x + w, y + h, 0x50000000);    // fondo de la descripcion
            g.m_280509_(x, y, x + 2, y + h, 0xFF000000 | rgb);       // barra de acento a la izquierda
            g.m_280614_(font, titleC, x + (w - font.m_92852_(titleC)) / 2, y + 2, 0xFFFFFFFF, false);
            int ty = y + lh + 4;
            for (var l : noticeLines) {
                g.m_280649_(font, l, x + 4, ty, 0xFF000000 | rgb, false);
                ty += lh;
            }
            return;
        }

        // Puestos del CENTRO: aparece y se DESVANECE ENTERO al cumplirse TITLE_MS.
        long el = now - noticeStartMs;
        // Centre notices disappear after 6 s, even while still marked visible.
        if (el >= TITLE_MS || !noticeVisible) return;

        float a = 1f;
        // 400 ms fade-in and an 800 ms fade-out. At 5,600 ms, alpha is 0.5.
        if (el < 400) a = el / 400f;                       // fade-in
        else if (el > TITLE_MS - 800) a = (TITLE_MS - el) / 800f; // fade-out al acabar
        int alpha = Math.round(255 * Math.max(0f, Math.min(1f, a)));
        // Near-zero alphas are skipped rather than drawn.
        if (alpha < 8) return;
        int color = (alpha << 24) | rgb;
        float cx = sw / 2f;
        float maxW = sw * 0.90f;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        if (noticePlace == 1) {
            // Descripcion (abajo) a 2x + "titulo" (arriba) a 4x. Ambos CENTRADOS.
            drawScaled(g, font, Component.m_237113_(noticeTitle)
                            .m_130948_(Style.f_131099_.m_131136_(true)),
                    cx, sh / 2f - 40, 4f, maxW, color);
            if (!noticeMessage.isEmpty())
                drawScaled(g, font, Component.m_237113_(noticeMessage),
                        cx, sh / 2f - 5, 2f, maxW, color);
        } else {
            // UNA linea completa a 2x, centrada en el medio.
            String line = noticeMessage.isEmpty() ? noticeTitle : (noticeTitle + ": " + noticeMessage);
            drawScaled(g, font, Component.m_237113_(line),
                    cx, sh / 2f - 5, 2f, maxW, color);
        }
        RenderSystem.disableBlend();
    }

    // ======================================================================
    //  Bus MOD  -> registrar la tecla y la capa de overlays del HUD
    // ======================================================================
    @Mod.EventBusSubscriber(modid = "dorbeno", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus {
        @SubscribeEvent
        public static void onKeys(RegisterKeyMappingsEvent e) {
            e.register(HIDE_KEY);
        }

        @SubscribeEvent
        public static void onOverlays(RegisterGuiOverlaysEvent e) {
            // por encima de TODAS las capas del HUD
            e.registerAboveAll("ruletas", RuletasClient::renderOverlay);
        }
    }

    // ======================================================================
    //  Bus FORGE  -> calentar la cache al entrar al mundo + procesar la tecla en el tick
    // ======================================================================
    @Mod.EventBusSubscriber(modid = "dorbeno", value = Dist.CLIENT)
    public static class ForgeBus {
        /** Apenas entras al mundo se calientan TODOS los GIFs de las ruletas: al dispararse el
         *  procedimiento la animacion ya esta lista y reproduce sin tirones. */
        @SubscribeEvent
        public static void onLogin(ClientPlayerNetworkEvent.LoggingIn e) {
            RuletasClient.prewarmAll();
        }

        /** Al salir del mundo se borra toda la cache de GIFs (libera texturas y memoria). */
        @SubscribeEvent
        public static void onLogout(ClientPlayerNetworkEvent.LoggingOut e) {
            RuletasClient.clearAll();
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent e) {
            // Only the END phase is used, once per client tick.
            if (e.phase != TickEvent.Phase.END) return;
            RuletasClient.pump();   // sube frames a la GPU con calma (sin cortes)

            // Loop: sin esto, solo se procesa UN click de la tecla por tick (en vez de TODOS los
            // acumulados). Cada click toglea el aviso. m_90859_ consume el registro.
            while (HIDE_KEY.m_90859_()) {
                // Each queued press is consumed by the loop, even when it does not toggle.
                if (Minecraft.m_91087_().f_91080_ == null) {
                    RuletasClient.toggleNotice();
                }
            }
        }
    }
}
