// Stand-in for Minecraft's DataPackContents (intermediary class_5350): what a data pack load produced, and binding its tags.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class class_5350 {
    private final class_3505 tagLoader;

    public class_5350(class_3505 tagLoader) {
        this.tagLoader = tagLoader;
    }

    /** refresh: binds the tags read to their registries */
    public void method_40421(class_5455 registryManager) {
        tagLoader.getRegistryTags().forEach(tags -> method_40422(registryManager, tags));
    }

    /** repopulateTags */
    private static <T> void method_40422(class_5455 registryManager, class_3505.class_6863<T> tags) {
        class_2378<T> registry = registryManager.method_30530(tags.comp_328());
        Map<class_6862<T>, List<class_6880<T>>> map = tags.comp_329().entrySet().stream().collect(Collectors.toMap(
                e -> class_6862.method_40092(tags.comp_328(), e.getKey()), e -> List.copyOf(e.getValue())));
        registry.method_40257(map);
    }
}
