// Stand-in for Minecraft's LootNumberProviderTypes (intermediary class_5659): the number provider codec and the vanilla type.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_5659 {
    public static final class_5657 CONSTANT = class_2378.method_10230(class_7923.field_41136, class_2960.method_60654("constant"), new class_5657(class_44.CODEC));
    /** A plain number is a constant; an object names its "type". */
    public static final Codec<class_5658> field_45888 = Codec.withAlternative(
            class_7923.field_41136.method_39673().dispatch("type", class_5658::method_365, class_5657::comp_1935),
            Codec.FLOAT.xmap(class_44::method_32448, class_44::value));
}
