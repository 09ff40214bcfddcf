// Stand-in for Minecraft's PortalManager (intermediary class_9787): the portal an entity stands in.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_9787 {
    private final class_9797 portal;
    private final class_2338 pos;

    public class_9787(class_9797 portal, class_2338 pos) {
        this.portal = portal;
        this.pos = pos;
    }

    /** tick: whether the entity goes through now; the stand-in's portals act at once */
    public boolean method_60702(class_3218 world, class_1297 entity, boolean canUsePortals) {
        return canUsePortals;
    }

    /** createTeleportTarget */
    @Nullable
    public class_5454 method_60701(class_3218 world, class_1297 entity) {
        return portal.method_60770(world, entity, pos);
    }

    /** getPortalPos */
    public class_2338 method_60707() {
        return pos;
    }
}
