// Stand-in for Minecraft's ResourceManager (intermediary class_3300): the data files of the data pack folder.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface class_3300 {
    /** findResources: files under data/<namespace>/<startingPath>, by id "namespace:<startingPath>/<file path>" */
    Map<class_2960, Path> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);

    /** A resource manager reading the "data" folder of a data pack folder. */
    static class_3300 ofFolder(Path dataPack) {
        return (startingPath, allowed) -> {
            Map<class_2960, Path> found = new TreeMap<>();
            Path data = dataPack.resolve("data");
            if (!Files.isDirectory(data)) return found;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : namespaces.toList()) {
                    Path root = ns.resolve(startingPath);
                    if (!Files.isDirectory(root)) continue;
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String rel = startingPath + "/" + root.relativize(file).toString().replace('\\', '/');
                            class_2960 id = class_2960.method_12829(ns.getFileName() + ":" + rel);
                            if (id != null && allowed.test(id)) found.put(id, file);
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return found;
        };
    }
}
