// Stand-in for Minecraft's ScreenHandlerContext (intermediary class_3914): the world and block a screen was opened at.
package net.minecraft;

import java.util.Optional;
import java.util.function.BiFunction;

public interface class_3914 {
    /** EMPTY: a screen opened at no block */
    class_3914 field_17304 = new class_3914() {
        @Override
        public <T> Optional<T> method_17393(BiFunction<class_1937, class_2338, T> getter) {
            return Optional.empty();
        }
    };

    /** create */
    static class_3914 method_17392(class_1937 world, class_2338 pos) {
        return new class_3914() {
            final class_1937 field_17305 = world;
            final class_2338 field_17306 = pos;

            @Override
            public <T> Optional<T> method_17393(BiFunction<class_1937, class_2338, T> getter) {
                return Optional.ofNullable(getter.apply(field_17305, field_17306));
            }
        };
    }

    /** get: applies the getter to the world and position, when there are some */
    <T> Optional<T> method_17393(BiFunction<class_1937, class_2338, T> getter);
}
