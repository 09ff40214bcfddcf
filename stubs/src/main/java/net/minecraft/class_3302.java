// Stand-in for Minecraft's ResourceReloader (intermediary class_3302): reads its part of the data pack again.
package net.minecraft;

public interface class_3302 {
    void reload(class_3300 manager);
}
