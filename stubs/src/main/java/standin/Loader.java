// Stand-in host: the mod loader (Forge's FML part): finds the mods on the classpath, builds them and posts the loading events.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    /**
     * This is a line-by-line match where FML parses the file as TOML, so only a double-quoted
     * modId at the start of a line under [[mods]] is found.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    /** The stand-in's own packages are never scanned. */
    private static final Pattern STAND_IN = Pattern.compile("^(net/minecraft|net/minecraftforge|com/mojang|software/bernie|standin)/.*");
    private static final ResourceKey<Registry<CreativeModeTab>> TABS_KEY = Registries.CREATIVE_MODE_TAB;

    /** Mod id -> its @Mod instance (null if it has no @Mod class), and -> its mod bus. */
    public static final Map<String, Object> MODS = new LinkedHashMap<>();
    public static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    /** Creative tab id -> its entries once BuildCreativeModeTabContentsEvent has been posted. */
    public static final Map<ResourceLocation, MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility>> TABS = new LinkedHashMap<>();

    private Loader() {}

    /** Loads every mod on the classpath (once); returns the mod ids. */
    public static synchronized List<String> load() {
        if (!MODS.isEmpty()) return new ArrayList<>(MODS.keySet());
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            for (URL toml : Collections.list(cl.getResources("META-INF/mods.toml"))) loadRoot(cl, toml);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the classpath", e);
        }
        List<IForgeRegistry<?>> order = new ArrayList<>(List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.get(TABS_KEY)));
        for (IForgeRegistry<?> r : ForgeRegistries.all()) if (!order.contains(r)) order.add(r);
        for (IForgeRegistry<?> r : order) postAll(() -> new RegisterEvent(r));
        postAll(EntityAttributeCreationEvent::new);
        List<FMLCommonSetupEvent> setups = new ArrayList<>();
        postAll(() -> { FMLCommonSetupEvent e = new FMLCommonSetupEvent(); setups.add(e); return e; });
        setups.forEach(FMLCommonSetupEvent::runEnqueuedWork);
        postAll(RegisterKeyMappingsEvent::new);
        postAll(RegisterGuiOverlaysEvent::new);
        postAll(RegisterParticleProvidersEvent::new);
        postAll(EntityRenderersEvent.RegisterRenderers::new);
        IForgeRegistry<CreativeModeTab> tabs = ForgeRegistries.get(TABS_KEY);
        for (ResourceLocation id : new ArrayList<>(tabs.getKeys())) {
            // The tab's own generator lists its items first; the event then sees and extends them; the tab shows the result.
            CreativeModeTab tab = tabs.getValue(id);
            BuildCreativeModeTabContentsEvent e = new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(TABS_KEY, id));
            // Each tab is built once here with operator permission off, while the game builds tab
            // contents on the client when the creative screen needs them.
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
            tab.getDisplayItems().forEach(stack -> e.m_246267_(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS));
            MOD_BUSES.values().forEach(bus -> bus.post(e));
            TABS.put(id, e.getEntries());
            tab.getDisplayItems().clear();
            for (Map.Entry<ItemStack, CreativeModeTab.TabVisibility> en : e.getEntries())
                if (en.getValue() != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) tab.getDisplayItems().add(en.getKey());
        }
        return new ArrayList<>(MODS.keySet());
    }

    /** One event of the kind on each mod bus. */
    private static void postAll(Supplier<? extends Event> event) {
        for (IEventBus bus : MOD_BUSES.values()) bus.post(event.get());
    }

    private static void loadRoot(ClassLoader cl, URL toml) throws IOException {
        Map<String, FMLJavaModLoadingContext> ctx = new LinkedHashMap<>();
        try (InputStream in = toml.openStream()) {
            String table = "";
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                if (line.trim().startsWith("[")) table = line.trim(); // modId lines also appear under [[dependencies.x]]
                Matcher m = MOD_ID.matcher(line);
                if (table.equals("[[mods]]") && m.find()) ctx.put(m.group(1), new FMLJavaModLoadingContext(m.group(1)));
            }
        }
        if (ctx.isEmpty()) return;
        ctx.forEach((id, c) -> { MODS.put(id, null); MOD_BUSES.put(id, c.getModEventBus()); });
        List<Class<?>> classes = new ArrayList<>();
        for (String name : classNames(toml)) {
            try {
                classes.add(Class.forName(name, false, cl)); // not initialised: only the annotations are read
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here, so neither a mod nor a subscriber
            }
        }
        // As FML does: each @Mod class is constructed, then the subscribers are registered, each with its mod's context current.
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !ctx.containsKey(mod.value())) continue;
            FMLJavaModLoadingContext.setCurrent(ctx.get(mod.value()));
            try {
                MODS.put(mod.value(), c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod " + mod.value() + " (" + c.getName() + ")", e);
            }
        }
        String owner = ctx.keySet().iterator().next();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(DistExecutor.DIST)) continue;
            String id = sub.modid().isEmpty() ? owner : sub.modid();
            if (!ctx.containsKey(id)) continue;
            FMLJavaModLoadingContext.setCurrent(ctx.get(id));
            try {
                sub.bus().bus().get().register(Class.forName(c.getName(), true, cl)); // static initialiser runs now
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The classes under the classpath root (a directory or a jar) holding this mods.toml, sorted. */
    private static List<String> classNames(URL toml) throws IOException {
        List<String> paths = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            JarURLConnection conn = (JarURLConnection) toml.openConnection();
            conn.setUseCaches(false);
            try (JarFile jar = conn.getJarFile()) {
                jar.stream().forEach(e -> paths.add(e.getName()));
            }
        } else {
            Path root;
            try {
                root = Path.of(toml.toURI()).getParent().getParent();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> paths.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        return paths.stream().filter(p -> p.endsWith(".class") && !p.endsWith("-info.class") && !STAND_IN.matcher(p).matches())
                .map(p -> p.substring(0, p.length() - 6).replace('/', '.')).sorted().toList();
    }
}
