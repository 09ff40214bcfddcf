/*
 * Wraps method_5643 calls in method_7454 of class_1678, class_1681 and class_1684, taking the
 * player from the class_1282 source rather than from the projectile. The checks run when the
 * struck entity is in a class_3218 world and source.method_5529() is a class_1657. A parameter set
 * is then built from source.method_5510(), the player, its name string, its class_1268.field_5808
 * stack, the struck entity and the source. Both Predicator on-attack checks must pass for the
 * original call to run; otherwise false is returned in its place.
 */
package com.ralrivel.predicator.mixin.actions.projectiles;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1678;
import net.minecraft.class_1681;
import net.minecraft.class_1684;
import net.minecraft.class_181;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin({class_1678.class, class_1681.class, class_1684.class})
public abstract class ShulkerBulletEggEPearlEntityMixin {

    @WrapOperation(method = "method_7454", at = @At(
        value = "INVOKE",
        target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"
    ))
    private boolean predicator$shulkerAttackHandlerWrapper(class_1297 instance, class_1282 source, float amount, Operation<Boolean> original) {
        // A source whose method_5529 is null or not a class_1657 skips the checks entirely.
        if (instance.method_37908() instanceof class_3218 world && source.method_5529() instanceof class_1657 player) {
            var itemStack = player.method_5998(class_1268.field_5808);
            MinecraftServer server = world.method_8503();
            var lootContextParameterSet = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, source.method_5510())
                .method_51874(class_181.field_1226, player)
                .method_51874(TextCondition.entity_name, player.method_5476().getString())
                .method_51874(class_181.field_1229, itemStack)
                .method_51874(Predicator.other_entity, instance)
                .method_51874(class_181.field_1231, source)
                .method_51875(Predicator.contextType);
            var lootContext = new class_47.class_48(lootContextParameterSet).method_309(Optional.empty());
            // && short-circuits, so the item check on the player's stack runs only after the
            // entity check passes.
            if (!(Predicator.checkEntityOnAttackPredicates(server, instance, lootContext)
                && Predicator.checkItemOnAttackPredicates(server, itemStack.method_7909(), lootContext))) {
                return false;
            }
        }
        // This line is reached when the world is not a class_3218, the source has no class_1657,
        // or both checks pass.
        return original.call(instance, source, amount);
    }
}
