// Stand-in for Minecraft's Entity (intermediary class_1297): a thing in a world with a position, a name and a vehicle.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;
    private class_2561 customName;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    private boolean removed;
    private final class_5819 random = class_5819.method_43047();
    /** portalManager: the portal this entity stands in, if any */
    @Nullable
    public class_9787 field_51994;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** getType */
    public class_1299<?> method_5864() {
        return type;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** getServer */
    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    /** getPos */
    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** getPitch */
    public float method_36455() {
        return pitch;
    }

    /** setAngles */
    public void method_5710(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getId */
    public int method_5628() {
        return id;
    }

    /** getName: the custom name, else the type's */
    public class_2561 method_5477() {
        // Minecraft falls back to the type's translated name; here it is the registry path as
        // literal text, e.g. "zombie".
        return customName != null ? customName : class_2561.method_43470(type.toString());
    }

    /** getDisplayName */
    public class_2561 method_5476() {
        // Minecraft adds team formatting and a hover event; this returns the plain name.
        return method_5477();
    }

    /** setCustomName */
    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    /** getCommandSource */
    public class_2168 method_5671() {
        return new class_2168(method_5682(), pos, (class_3218) world, this);
    }

    /** getRandom */
    public class_5819 method_59922() {
        return random;
    }

    /** getDamageSources */
    public class_8109 method_48923() {
        return world.method_48963();
    }

    /** getBlockStateAtPos */
    public class_2680 method_55667() {
        return world.method_8320(method_24515());
    }

    /** hasVehicle */
    public boolean method_5765() {
        return vehicle != null;
    }

    /** getVehicle */
    public class_1297 method_5854() {
        return vehicle;
    }

    /** startRiding */
    public boolean method_5804(class_1297 entity) {
        // Minecraft dismounts an entity that is already riding and mounts it anyway; this refuses
        // and returns false.
        if (entity == this || vehicle != null) return false;
        vehicle = entity;
        entity.passengers.add(this);
        return true;
    }

    /** stopRiding */
    public void method_5848() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    /** interact: nothing happens for most entities */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** handleAttack: true when the attack should be skipped */
    public boolean method_5698(class_1297 attacker) {
        return false;
    }

    /** damage: entities without health take none */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** isRemoved */
    public boolean method_31481() {
        return removed;
    }

    /** discard */
    public void method_31472() {
        removed = true;
        if (world instanceof class_3218 w) w.removeEntity(this);
    }

    /** requestTeleport */
    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    /** requestTeleportAndDismount */
    public void method_33567(double x, double y, double z) {
        method_5848();
        method_5859(x, y, z);
    }

    /** teleport(world, x, y, z, flags, yaw, pitch) */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) {
        method_5731(new class_5454(world, new class_243(x, y, z)));
        method_5710(yaw, pitch);
        return true;
    }

    /** teleportTo: moves to the target's world and position */
    public class_1297 method_5731(class_5454 target) {
        // Minecraft builds a copy in the new world when the dimension changes; this moves and
        // returns the same object.
        if (target.comp_2820() != world) {
            if (world instanceof class_3218 w) w.removeEntity(this);
            world = target.comp_2820();
            target.comp_2820().method_8649(this);
        }
        method_5814(target.comp_2821().field_1352, target.comp_2821().field_1351, target.comp_2821().field_1350);
        return this;
    }

    /** tryUsePortal: the entity now stands in that portal */
    public void method_60697(class_9797 portal, class_2338 pos) {
        field_51994 = new class_9787(portal, pos);
    }

    /** canUsePortals */
    public boolean method_5822(boolean allowVehicles) {
        // Minecraft also requires the entity to be alive.
        return allowVehicles || vehicle == null;
    }

    /** tickPortalTeleportation: goes through the portal the entity stands in */
    public void method_60698() {
        if (world instanceof class_3218 serverWorld && field_51994 != null) {
            if (field_51994.method_60702(serverWorld, this, method_5822(false))) {
                class_5454 target = field_51994.method_60701(serverWorld, this);
                if (target != null) method_5731(target);
            }
            // Cleared after one call, where Minecraft keeps the portal state until it expires.
            field_51994 = null;
        }
    }

    @Override
    public String toString() {
        // Minecraft's form also gives the class, id, world and coordinates; this is the name
        // alone.
        return method_5477().getString();
    }
}
