// Stand-in for Minecraft's ScreenHandlerType (intermediary class_3917): names a kind of screen.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public static final class_3917<class_1714> CRAFTING = new class_3917<>();
    public static final class_3917<class_3858> FURNACE = new class_3917<>();
    public static final class_3917<class_4862> SMITHING = new class_3917<>();
    public static final class_3917<class_3971> STONECUTTER = new class_3917<>();
}
