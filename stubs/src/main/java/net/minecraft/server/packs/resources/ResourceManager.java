// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager, not the real interface (a class here).
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/** Finds the resource files of the classpath folders (assets/ and data/ packs). */
public final class ResourceManager {
    private ResourceManager() {}

    /** Every file under {@code root} whose path ends with {@code suffix}, by path from the classpath root. */
    public static Map<String, URL> list(String root, String suffix) {
        Map<String, URL> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(root);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (!url.getProtocol().equals("file")) continue;
                Path dir = Path.of(url.toURI());
                Path base = dir.getRoot().resolve(dir.subpath(0, dir.getNameCount() - Path.of(root).getNameCount()));
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(Files::isRegularFile).toList()) {
                        String path = base.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                        if (path.endsWith(suffix)) found.putIfAbsent(path, file.toUri().toURL());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
