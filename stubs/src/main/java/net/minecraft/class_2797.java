// Stand-in for Minecraft's ChatMessageC2SPacket (intermediary class_2797): a chat message sent by a client.
package net.minecraft;

public record class_2797(String comp_945) {
}
