// Stand-in for Minecraft's NetherPortalBlock (intermediary class_2423): leads between the overworld and the nether, at an eighth of the distance.
package net.minecraft;

public class class_2423 extends class_2248 implements class_9797 {
    @Override
    public class_5454 method_60770(class_3218 world, class_1297 entity, class_2338 pos) {
        boolean toNether = world.method_27983() != net.minecraft.server.MinecraftServer.NETHER;
        class_3218 destination = world.method_8503().method_3847(toNether ? net.minecraft.server.MinecraftServer.NETHER : net.minecraft.server.MinecraftServer.OVERWORLD);
        if (destination == null) return null;
        double scale = toNether ? 1 / 8.0 : 8.0;
        return new class_5454(destination, new class_243(pos.method_10263() * scale, pos.method_10264(), pos.method_10260() * scale));
    }
}
