// Stand-in for Minecraft's Block (intermediary class_2248): a block kind, its properties and default state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 {
    private final List<class_2769<?>> properties;
    private final class_2680 defaultState;

    public class_2248(class_2769<?>... properties) {
        this.properties = List.of(properties);
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> p : properties) values.put(p, 0);
        this.defaultState = new class_2680(this, values);
    }

    /** getDefaultState */
    public class_2680 method_9564() {
        return defaultState;
    }

    /** The property of this block with that name, or null. */
    public class_2769<?> property(String name) {
        return properties.stream().filter(p -> p.method_11899().equals(name)).findFirst().orElse(null);
    }

    /** getRegistryEntry */
    public class_6880.class_6883<class_2248> method_40142() {
        return (class_6880.class_6883<class_2248>) class_7923.field_41175.method_47983(this);
    }

    /** A new block entity for a block that holds one, else null. */
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
        return null;
    }

    /** onPlaced: called after a player places this block */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1657 placer, class_1799 stack) {
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
