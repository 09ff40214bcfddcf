// Stand-in for Minecraft's ComponentMap (intermediary class_9323): the components of a stack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_9323 {
    final Map<class_9331<?>, Object> components = new HashMap<>();

    /** contains */
    public boolean method_57832(class_9331<?> type) {
        return components.containsKey(type);
    }
}
