// Stand-in for Minecraft's ServerWorldProperties (intermediary class_5268): the time of a world.
package net.minecraft;

public class class_5268 {
    public long time;
    public long timeOfDay;
}
