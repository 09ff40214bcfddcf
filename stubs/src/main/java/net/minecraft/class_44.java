// Stand-in for Minecraft's ConstantLootNumberProvider (intermediary class_44): a fixed number.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_44(float value) implements class_5658 {
    public static final MapCodec<class_44> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.fieldOf("value").forGetter(class_44::value)
    ).apply(instance, class_44::new));

    /** create */
    public static class_44 method_32448(float value) {
        return new class_44(value);
    }

    @Override
    public float method_32454(class_47 context) {
        return value;
    }

    @Override
    public class_5657 method_365() {
        return class_5659.CONSTANT;
    }
}
