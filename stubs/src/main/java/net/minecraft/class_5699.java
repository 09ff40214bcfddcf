// Stand-in for Minecraft's Codecs (intermediary class_5699): codec helpers.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Lifecycle;

import java.util.function.Function;

public final class class_5699 {
    /** withLifecycle: the stand-in tracks no registry lifecycles, so the codec reads and writes as given. */
    public static <T> Codec<T> method_56942(Codec<T> codec, Function<T, Lifecycle> lifecycleGetter) {
        return codec;
    }
}
