// Stand-in for Minecraft's MapIdComponent (intermediary class_9209): a map id; only named in signatures.
package net.minecraft;

public record class_9209(int id) {
}
