// Stand-in for Minecraft's NbtElement (intermediary class_2520): only its string form is read.
package net.minecraft;

public interface class_2520 {
    /** asString: the element in SNBT form */
    String method_10714();
}
