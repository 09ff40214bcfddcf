/*
 * Adds portal predicates on top of the game's own check in method_60698. The wrapped
 * class_9787.method_60702 call runs first. Only if it allows passage and the entity is a
 * class_1657, or a class_1676 owned by one, does Predicator.checkEnterPortalPredicates run, with a
 * parameter set built around that player. computePortalDestination supplies the destination world
 * for that set.
 */
package com.ralrivel.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;
import com.ralrivel.predicator.util.ServerWorldProxy;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_5454;
import net.minecraft.class_8567;
import net.minecraft.class_9787;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1297.class)
public abstract class EntityMixin {

    /**
     * Shadowed so computePortalDestination can ask it for this entity's destination.
     */
    @Shadow @Nullable public class_9787 field_51994;

    /**
     * Wraps the check whether an entity is allowed to pass through a portal, to also check,
     * for a player or a projectile owned by a player, the portal predicates.
     */
    @WrapOperation(method = "method_60698",
            at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_9787;method_60702(Lnet/minecraft/class_3218;Lnet/minecraft/class_1297;Z)Z"))
    private boolean predicator$playerPassPortalHandlerWrapper(class_9787 instance, class_3218 world,
                                                             class_1297 entity, boolean canUsePortals,
                                                             Operation<Boolean> original) {
        // The predicates can only narrow the result: a denial from the original check is returned
        // without evaluating them.
        if (!original.call(instance, world, entity, canUsePortals)) return false;

        boolean fromProjectile = false;
        class_1657 actor;
        // Non-player entities and projectiles without a player owner return true here without
        // reaching the predicates. Example: a class_1676 owned by player P gives actor P and
        // fromProjectile true, so field_1226 and owner_entity are P, other_entity is the
        // projectile, and P's main-hand stack is used.
        if (entity instanceof class_1657)
            actor = (class_1657) entity;

        else if (entity instanceof class_1676 projectileEntity) {
            class_1297 owner = projectileEntity.method_24921();
            if (owner instanceof class_1657) {
                fromProjectile = true;
                actor = (class_1657) owner;
            }
            else return true;
        }
        else return true;

        class_1799 heldStack = actor.method_5998(class_1268.field_5808);

        // origin is the actor's position while target is the passing entity's, so they differ for
        // projectiles; the name falls back to method_5477() when method_5476() is null, and orElse
        // evaluates that fallback every time.
        class_8567.class_8568 builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, actor.method_19538())
                .method_51874(class_181.field_1226, actor)
                .method_51874(Predicator.other_entity, entity)
                .method_51874(Predicator.target, entity.method_19538())
                .method_51874(TextCondition.entity_name, Optional.ofNullable(entity.method_5476()).orElse(entity.method_5477()).getString())
                .method_51874(class_181.field_1229, heldStack)
                .method_51874(Predicator.other_world, computePortalDestination(world));

        // The block entity is looked up at instance.method_60707() and added only if one exists
        // there.
        class_2586 blockEntity = world.method_8321(instance.method_60707());
        if (blockEntity != null)
                builder.method_51874(class_181.field_1228, blockEntity);
        if (fromProjectile)
                builder.method_51874(Predicator.owner_entity, actor);


        class_8567 parameterSet = builder.method_51875(Predicator.contextType);
        class_47 context = new class_47.class_48(parameterSet).method_309(Optional.empty());

        return Predicator.checkEnterPortalPredicates(world.method_8503(), world, context);
    }

    /**
     * Computes the portal destination of this entity
     * @param world current world
     * @return the world where the entity would be teleported to
     */
    @Unique
    private class_3218 computePortalDestination(class_3218 world) {
        ServerWorldProxy proxy = new ServerWorldProxy(world);
        // if the target is null, the current world is returned
        class_5454 target = field_51994.method_60701(proxy, (class_1297) (Object) this);
        return target == null ? world : target.comp_2820();
    }
}
