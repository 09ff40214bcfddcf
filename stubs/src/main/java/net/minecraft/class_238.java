// Stand-in for Minecraft's Box (intermediary class_238): an axis-aligned box.
package net.minecraft;

public class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    /** A box reaching distance around a point. */
    public static class_238 around(class_243 center, double distance) {
        return new class_238(center.field_1352 - distance, center.field_1351 - distance, center.field_1350 - distance,
                center.field_1352 + distance, center.field_1351 + distance, center.field_1350 + distance);
    }

    /** contains */
    public boolean method_1006(class_243 p) {
        // The maximum edges count as inside here, unlike Minecraft's Box, whose contains excludes
        // them.
        return p.field_1352 >= minX && p.field_1352 <= maxX && p.field_1351 >= minY && p.field_1351 <= maxY
                && p.field_1350 >= minZ && p.field_1350 <= maxZ;
    }
}
