// Stand-in for Minecraft's BundleItem (intermediary class_5537): an item whose stacks hold other stacks.
package net.minecraft;

public class class_5537 extends class_1792 {
}
