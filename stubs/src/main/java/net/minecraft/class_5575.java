// Stand-in for Minecraft's TypeFilter (intermediary class_5575): narrows a base type to a subtype.
package net.minecraft;

public interface class_5575<B, T extends B> {
    /** downcast: null when the value is not of the subtype */
    T method_31796(B value);
}
