// Stand-in for Minecraft's Portal (intermediary class_9797): a block that sends entities elsewhere.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_9797 {
    /** createTeleportTarget: where an entity in this portal goes, or null */
    @Nullable
    class_5454 method_60770(class_3218 world, class_1297 entity, class_2338 pos);
}
