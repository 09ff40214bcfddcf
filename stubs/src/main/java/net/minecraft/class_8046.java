// Stand-in for Minecraft's Ownable (intermediary class_8046): an entity with an owner.
package net.minecraft;

public interface class_8046 {
    /** getOwner */
    class_1297 method_24921();
}
