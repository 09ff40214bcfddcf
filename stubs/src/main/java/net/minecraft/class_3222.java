// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): a connected player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** networkHandler */
    public class_3244 field_13987;
    /** interactionManager */
    public final class_3225 field_13974;

    /**
     * The server argument is unused here; Minecraft's player stores it.
     */
    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, world.method_43126(), 0, profile);
        this.field_13974 = new class_3225(this);
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public void method_5859(double x, double y, double z) {
        super.method_5859(x, y, z);
    }

    @Override
    public void method_33567(double x, double y, double z) {
        super.method_33567(x, y, z);
    }

    @Override
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) {
        return super.method_48105(world, x, y, z, flags, yaw, pitch);
    }
}
