// Stand-in for Minecraft's LootCondition (intermediary class_5341): a test on a loot context, read from data by its "condition" type.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

public interface class_5341 extends Predicate<class_47> {
    Codec<class_5341> field_51809 = class_7923.field_41135.method_39673().dispatch("condition", class_5341::method_29325, class_5342::comp_1934);

    /** getType */
    class_5342 method_29325();
}
