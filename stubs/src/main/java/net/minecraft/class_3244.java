// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): handles what a player's client sends.
package net.minecraft;

import com.mojang.brigadier.ParseResults;

import java.util.Optional;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final MinecraftServer server;
    /** player */
    public class_3222 field_14140;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    /** onChatMessage: broadcasts the message once its acknowledgment is valid */
    public void method_12048(class_2797 packet) {
        Optional<class_7635> optional = validateAcknowledgment(packet);
        if (optional.isPresent()) server.method_3760().broadcast("<" + field_14140.method_5477().getString() + "> " + packet.comp_945());
    }

    /** The stand-in's clients send no signatures, so every message is acknowledged. */
    private Optional<class_7635> validateAcknowledgment(class_2797 packet) {
        return Optional.of(new class_7635());
    }

    /** handleCommandExecution: runs a command the player sent */
    public void method_45010(String command) {
        ParseResults<class_2168> parseResults = server.method_3734().method_9235().parse(command, field_14140.method_5671());
        server.method_3734().method_9249(parseResults, command);
    }
}
