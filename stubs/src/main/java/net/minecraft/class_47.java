// Stand-in for Minecraft's LootContext (intermediary class_47): the parameters, world and random a loot condition reads.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Arrays;
import java.util.Optional;

import org.jetbrains.annotations.Nullable;

public class class_47 {
    private final class_8567 field_44881;
    private final class_5819 random;

    class_47(class_8567 parameters, class_5819 random) {
        this.field_44881 = parameters;
        this.random = random;
    }

    /** hasParameter */
    public boolean method_300(class_169<?> parameter) {
        return field_44881.method_51865(parameter);
    }

    /** get: null when absent */
    public <T> T method_296(class_169<T> parameter) {
        return field_44881.method_51867(parameter);
    }

    /** getWorld */
    public class_3218 method_299() {
        return field_44881.method_51863();
    }

    /** getRandom */
    public class_5819 method_294() {
        return random;
    }

    /** getLuck */
    public float method_302() {
        return field_44881.method_51864();
    }

    /** LootContext.Builder */
    public static class class_48 {
        private final class_8567 field_44882;
        @Nullable
        private class_5819 field_934;

        public class_48(class_8567 parameters) {
            this.field_44882 = parameters;
        }

        /** random */
        public class_48 method_60568(class_5819 random) {
            this.field_934 = random;
            return this;
        }

        /** build: the builder's random, else one for the random sequence id (never null), else a new one */
        public class_47 method_309(Optional<class_2960> randomSequenceId) {
            // Minecraft takes the world's random sequence for the id, else the world's own random;
            // this stub makes a new random either way, so the id changes nothing.
            return new class_47(field_44882, Optional.ofNullable(field_934)
                    .or(() -> randomSequenceId.map(id -> class_5819.method_43047())).orElseGet(class_5819::method_43047));
        }
    }

    /** LootContext.EntityTarget: which entity of the context a condition reads. */
    public enum class_50 {
        field_935("this", class_181.field_1226),
        field_936("attacker", class_181.field_1230),
        field_939("direct_attacker", class_181.field_1227),
        field_937("attacking_player", class_181.field_1233);

        private static final class_50[] TARGETS = method_36793();
        public static final Codec<class_50> field_45792 = Codec.STRING.comapFlatMap(
                id -> Arrays.stream(TARGETS).filter(t -> t.id.equals(id)).findFirst().map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown entity target " + id)),
                t -> t.id);

        private final String id;
        private final class_169<? extends class_1297> parameter;

        class_50(String id, class_169<? extends class_1297> parameter) {
            this.id = id;
            this.parameter = parameter;
        }

        private static class_50[] method_36793() {
            return new class_50[]{field_935, field_936, field_939, field_937};
        }

        /** getParameter */
        @SuppressWarnings("unchecked")
        public class_169<class_1297> method_315() {
            return (class_169<class_1297>) parameter;
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
