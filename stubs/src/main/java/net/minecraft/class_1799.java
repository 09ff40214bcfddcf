// Stand-in for Minecraft's ItemStack (intermediary class_1799): a count of an item, with components.
package net.minecraft;

public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private final class_9323 components = new class_9323();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    /** getItem: air for the empty stack */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.AIR || count <= 0;
    }

    /** increment */
    public void method_7933(int amount) {
        count += amount;
    }

    /** decrement */
    public void method_7934(int amount) {
        if (this != field_8037) count -= amount;
    }

    /** split: takes up to amount items off into a new stack */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = new class_1799(item, taken);
        part.components.components.putAll(components.components);
        method_7934(taken);
        return part;
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.components.putAll(components.components);
        return copy;
    }

    /** getComponents */
    public class_9323 method_57353() {
        return components;
    }

    /** get component */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.components.get(type);
    }

    /** set component */
    public <T> void method_57379(class_9331<? super T> type, T value) {
        components.components.put(type, value);
    }

    /** isItemEnabled: every item of the stand-in is enabled */
    public boolean method_45435(class_7699 enabledFeatures) {
        // Always true, unlike Minecraft, which checks the item's required features against the
        // given set.
        return true;
    }

    /** use */
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    /** useOnBlock */
    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    /** encode */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        // Only id and count are written, unlike Minecraft, which also encodes changed components
        // and throws on an empty stack.
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", method_7909().toString());
        nbt.method_10569("count", method_7947());
        return nbt;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
