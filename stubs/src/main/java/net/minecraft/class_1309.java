// Stand-in for Minecraft's LivingEntity (intermediary class_1309): an entity with health and equipment.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    @Nullable
    private class_1309 primeAdversary;
    @Nullable
    private class_1282 recentDamageSource;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.health = method_6063();
    }

    /** getHealth */
    public float method_6032() {
        return health;
    }

    /** setHealth */
    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    /** getMaxHealth */
    public float method_6063() {
        return 20.0F;
    }

    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    /** damage: lowers health; a living attacker becomes the prime adversary */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (health <= 0) return false;
        method_6033(health - amount);
        recentDamageSource = source;
        if (source.method_5529() instanceof class_1309 attacker) primeAdversary = attacker;
        return true;
    }

    /** getRecentDamageSource */
    @Nullable
    public class_1282 method_6081() {
        return recentDamageSource;
    }

    /** getPrimeAdversary: the last living entity that hurt this one */
    @Nullable
    public class_1309 method_49107() {
        return primeAdversary;
    }

    /** teleport(x, y, z, particleEffects): moves there; true when it moved */
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        method_5859(x, y, z);
        return true;
    }
}
