// Stand-in for Minecraft's Recipe (intermediary class_1860): turns matching input stacks into a result.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_1860<I extends class_9695> {
    /** The items the input must hold, in any slots and order; empty slots are ignored. */
    List<class_1792> ingredients();

    /** getType */
    class_3956<?> method_17716();

    /** getResult */
    class_1799 method_8110(class_7225.class_7874 registries);

    /** matches */
    default boolean method_8115(I input, class_1937 world) {
        List<class_1792> items = new ArrayList<>();
        for (int i = 0; i < input.method_59983(); i++) {
            if (!input.method_59984(i).method_7960()) items.add(input.method_59984(i).method_7909());
        }
        List<class_1792> needed = new ArrayList<>(ingredients());
        for (class_1792 item : items) if (!needed.remove(item)) return false;
        return needed.isEmpty();
    }

    /** craft */
    default class_1799 method_8116(I input, class_7225.class_7874 registries) {
        return method_8110(registries).method_7972();
    }
}
