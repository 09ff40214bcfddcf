// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225): only its lookup type is named.
package net.minecraft;

public interface class_7225 {
    /** RegistryWrapper.WrapperLookup: access to registries by key. */
    interface class_7874 {
    }
}
