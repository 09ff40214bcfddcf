// Stand-in for Minecraft's DamageSource (intermediary class_1282): a kind of damage with the entities that caused it.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1282 {
    private final class_6880<class_8110> type;
    @Nullable
    private final class_1297 source;
    @Nullable
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, @Nullable class_1297 source, @Nullable class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    /** getTypeRegistryEntry */
    public class_6880<class_8110> method_48793() {
        return type;
    }

    /** getSource: the entity that dealt the damage directly */
    @Nullable
    public class_1297 method_5526() {
        return source;
    }

    /** getAttacker: the entity responsible */
    @Nullable
    public class_1297 method_5529() {
        return attacker;
    }

    /** getPosition */
    @Nullable
    public class_243 method_5510() {
        return source != null ? source.method_19538() : null;
    }

    /** getExhaustion */
    public float method_5528() {
        return type.comp_349().exhaustion();
    }

    /** isDirect */
    public boolean method_60489() {
        return source == attacker;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.comp_349().msgId() + ")";
    }
}
