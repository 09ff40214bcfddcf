// Stand-in for Minecraft's EntityLookup (intermediary class_5577): the entities of a world by UUID and id.
package net.minecraft;

import java.util.UUID;

public interface class_5577<T> {
    /** get(uuid) */
    T method_31808(UUID uuid);

    /** get(id) */
    T method_31804(int id);

    /** iterate */
    Iterable<T> method_31803();
}
