// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334): the stack components the stand-in uses.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9276> field_49650 = new class_9331<>("minecraft:bundle_contents");
}
