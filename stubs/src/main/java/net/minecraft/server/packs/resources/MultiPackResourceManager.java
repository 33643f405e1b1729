// Stand-in for Minecraft's net.minecraft.server.packs.resources.MultiPackResourceManager: only what the dorbeno mod calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** The resources of every classpath root: "ns:path" is the file assets/ns/path (the "assets" pack type). */
public class MultiPackResourceManager implements ResourceManager {
    private final ClassLoader loader;
    private final String root;

    /** root: "assets" for client resources, "data" for server data. */
    public MultiPackResourceManager(ClassLoader loader, String root) { this.loader = loader; this.root = root; }
    /**
     * Minecraft's manager has no such constructor and is built from a pack type and a list of
     * packs; this one reads the assets folder of every root that this class's loader can see.
     */
    public MultiPackResourceManager() { this(MultiPackResourceManager.class.getClassLoader(), "assets"); }

    @Override public Optional<Resource> m_213713_(ResourceLocation loc) {
        String file = root + "/" + loc.m_135827_() + "/" + loc.m_135815_();
        // When several classpath roots hold the same file, the class loader's first match is used,
        // whereas Minecraft's manager takes the file from the last, highest-priority pack.
        URL url = loader.getResource(file);
        return url == null ? Optional.empty() : Optional.of(new Resource(file, url::openStream));
    }

    @Override public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
        Map<String, ResourceLocation> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = loader.getResources(root);
            for (URL url : Collections.list(roots)) scan(url, path, filter, found);
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + root + " resources under " + path, e);
        }
        Map<ResourceLocation, Resource> out = new LinkedHashMap<>();
        for (ResourceLocation loc : found.values()) m_213713_(loc).ifPresent(r -> out.put(loc, r));
        return out;
    }

    private void scan(URL url, String path, Predicate<ResourceLocation> filter, Map<String, ResourceLocation> found)
            throws IOException, URISyntaxException {
        if (url.getProtocol().equals("jar")) {
            try (FileSystem fs = FileSystems.newFileSystem(url.toURI(), Map.of())) {
                walk(fs.getPath("/" + root), path, filter, found);
            } catch (FileSystemAlreadyExistsException e) {
                walk(FileSystems.getFileSystem(url.toURI()).getPath("/" + root), path, filter, found);
            }
        } else if (url.getProtocol().equals("file")) {
            walk(Paths.get(url.toURI()), path, filter, found);
        }
    }

    private static void walk(Path assets, String path, Predicate<ResourceLocation> filter, Map<String, ResourceLocation> found) throws IOException {
        if (!Files.isDirectory(assets)) return;
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path ns : (Iterable<Path>) namespaces::iterator) {
                Path dir = ns.resolve(path);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        if (!Files.isRegularFile(f)) continue;
                        String rel = ns.relativize(f).toString().replace('\\', '/');
                        String nsName = ns.getFileName().toString().replace("/", "");
                        ResourceLocation loc = new ResourceLocation(nsName, rel);
                        if (filter.test(loc)) found.put(loc.toString(), loc);
                    }
                }
            }
        }
    }
}
