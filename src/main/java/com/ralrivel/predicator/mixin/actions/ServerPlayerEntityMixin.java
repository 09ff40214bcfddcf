/*
 * Checks Predicator's teleport predicates before a server player is moved, through an overridden
 * method_6082 and three wrapped teleport methods. Every path builds its context with the shared
 * helper, which records the player, their position, name, held item and the requested destination.
 * The move goes ahead only when checkTeleportPredicates returns true. A refused move skips the
 * original code and, for the two boolean entry points, reports false.
 */
package com.ralrivel.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.authlib.GameProfile;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2709;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin extends class_1657 {

    @Shadow public abstract class_3218 method_51469();

    /**
     * The constructor exists so the class can extend class_1657; it just forwards its arguments to
     * the superclass constructor.
     */
    public ServerPlayerEntityMixin(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(world, pos, yaw, gameProfile);
    }

    /**
     * Builds a teleport context on the given world, packing the three coordinates into a class_243
     * under Predicator.destination. other_world is set only when destinationWorld is non-null, so
     * same-world moves carry no other_world entry; only the cross-world wrapper passes a world
     * here.
     */
    @Unique
    private class_47 predicator$simpleDestContext(double destX, double destY, double destZ, class_3218 world, class_3218 destinationWorld) {
        class_1799 tool = method_5998(class_1268.field_5808);
        class_8567.class_8568 builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, method_19538())
                .method_51874(class_181.field_1226, this)
                .method_51874(TextCondition.entity_name, method_5476().getString())
                .method_51874(class_181.field_1229, tool)
                .method_51874(Predicator.destination, new class_243(destX, destY, destZ));
        if (destinationWorld != null) builder.method_51874(Predicator.other_world, destinationWorld);
        var parameterSet = builder.method_51875(Predicator.contextType);

        // Unlike the other contexts built by these wrappers, this one also receives method_59922()
        // through method_60568 before it is built.
        return new class_47.class_48(parameterSet).method_60568(method_59922()).method_309(Optional.empty());
    }

    @Override
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        // Worlds that are not a class_3218 skip the predicates and go straight to super. For a
        // class_3218, the (Object) cast lets instanceof bind the helper's result inside the
        // expression, and a null result would fail that test and refuse the move. The && chain
        // short-circuits, so super runs only after the check passes.
        return method_37908() instanceof class_3218 world
                ?
                        (Object) predicator$simpleDestContext(x, y, z, world, null) instanceof class_47 context
                        && Predicator.checkTeleportPredicates(world.method_8503(), world, context)
                        && super.method_6082(x, y, z, particleEffects)

                : super.method_6082(x, y, z, particleEffects);
    }

    @WrapMethod(method = "method_33567") //requestTeleportAndDismount
    private void predicator$requestTeleportAndDismountHandlerWrapper(double destX, double destY, double destZ, Operation<Void> original) {
        class_3218 world = method_51469();

        class_47 context = predicator$simpleDestContext(destX, destY, destZ, world, null);

         // A failed check drops the request without calling the original.
         if(Predicator.checkTeleportPredicates(world.method_8503(), world, context)) original.call(destX, destY, destZ);
    }

    @WrapMethod(method = "method_5859") //requestTeleport
    private void predicator$requestTeleportHandlerWrapper(double destX, double destY, double destZ, Operation<Void> original) {
        class_3218 world = method_51469();

        class_47 context = predicator$simpleDestContext(destX, destY, destZ, world, null);

        // Same gate as the dismount variant: the original request runs only after the teleport
        // predicates pass.
        if(Predicator.checkTeleportPredicates(world.method_8503(), world, context)) original.call(destX, destY, destZ);
    }

    @WrapMethod(method = "method_48105") //teleport(ServerWorld, double, double, double, Set<PositionFlag>, float, float)
    private boolean predicator$teleportHandlerWrapper(
            class_3218 world, double destX, double destY, double destZ, Set<class_2709> flags, float yaw, float pitch, Operation<Boolean> original)
    {
        class_3218 currentWorld = method_51469();

        // The context is built on the world the player is in now, with the target world as
        // other_world, while the check itself runs against the target world. For a move from one
        // world to another, a predicate sees the starting world in its context and the target
        // under other_world.
        class_47 context = predicator$simpleDestContext(destX, destY, destZ, currentWorld, world);

        return Predicator.checkTeleportPredicates(world.method_8503(), world, context)
                && original.call(world, destX, destY, destZ, flags, yaw, pitch);
    }
}
