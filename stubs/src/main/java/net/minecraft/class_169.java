// Stand-in for Minecraft's LootContextParameter (intermediary class_169): a typed key of a loot context.
package net.minecraft;

public class class_169<T> {
    private final class_2960 id;

    public class_169(class_2960 id) {
        this.id = id;
    }

    /** getId */
    public class_2960 method_746() {
        return id;
    }

    @Override
    public String toString() {
        return "<parameter " + id + ">";
    }
}
