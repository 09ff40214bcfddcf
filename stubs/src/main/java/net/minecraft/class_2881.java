// Stand-in for Minecraft's EnderDragonFight (intermediary class_2881): with no dragon alive, four end crystals near the exit portal (0, 0) respawn it.
package net.minecraft;

public class class_2881 {
    private final class_3218 world;
    private boolean respawned;

    public class_2881(class_3218 world) {
        this.world = world;
    }

    /** respawnDragon */
    public void method_12522() {
        if (!world.method_18776().isEmpty()) return;
        long crystals = world.method_18467(class_1511.class, new class_238(-8, world.method_31607(), -8, 8, world.method_31600(), 8)).size();
        if (crystals < 4) return;
        class_1510 dragon = class_1299.ENDER_DRAGON.method_5883(world);
        dragon.method_5814(0.5, 128, 0.5);
        world.method_8649(dragon);
        respawned = true;
    }

    /** Whether a dragon was respawned by this fight. */
    public boolean respawned() {
        return respawned;
    }
}
