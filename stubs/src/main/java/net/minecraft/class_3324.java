// Stand-in for Minecraft's PlayerManager (intermediary class_3324): the connected players, and chat to all of them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public void add(class_3222 player) {
        players.add(player);
    }

    /** getPlayer(uuid) */
    @Nullable
    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** getPlayer(name) */
    @Nullable
    public class_3222 method_14566(String name) {
        return players.stream().filter(p -> p.method_5477().getString().equals(name)).findFirst().orElse(null);
    }

    /** broadcast: every player, and the console, receive the message */
    public void broadcast(String message) {
        server.feedback(message);
    }
}
