// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command, where.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike Minecraft's, this source keeps no permission level, rotation or output target.
 */
public class class_2168 {
    private final MinecraftServer server;
    private final class_243 position;
    private final class_3218 world;
    @Nullable
    private final class_1297 entity;

    public class_2168(MinecraftServer server, class_243 position, class_3218 world, @Nullable class_1297 entity) {
        this.server = server;
        this.position = position;
        this.world = world;
        this.entity = entity;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getPosition */
    public class_243 method_9222() {
        return position;
    }

    /** getWorld */
    public class_3218 method_9225() {
        return world;
    }

    /** getEntity */
    @Nullable
    public class_1297 method_9228() {
        return entity;
    }

    @Override
    public String toString() {
        return entity == null ? "Server" : entity.method_5477().getString();
    }
}
