/*
 * Puts predicate checks in front of two player actions on the server: interacting with an entity
 * in method_7287 and attacking one in method_7324. Each wrapper builds a class_8567 parameter set
 * around the player and the target entity. It seeds a class_47 with this entity's method_59922()
 * and lets the original call through only when Predicator's checks pass. When the world is not a
 * class_3218, the original call runs untouched.
 */
package com.ralrivel.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 {

    /**
     * Exists only to satisfy Java, since the class extends class_1309 to reach methods such as
     * method_5998 and method_59922.
     */
    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @WrapOperation(method = "method_7287", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1297;method_5688(Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1269;"))
    private class_1269 predicator$playerInteractEntityHandlerWrapper(class_1297 instance, class_1657 player,
                                                                     class_1268 hand, Operation<class_1269> original,
                                                                     @Local(ordinal = 0) class_1799 stack) {
        // The @Local stack is the first class_1799 local of method_7287 and becomes field_1229;
        // origin and field_1226 come from the player argument.
        if (player.method_37908() instanceof class_3218 world) {
            var builder = new class_8567.class_8568(world)
                    .method_51874(class_181.field_24424, player.method_19538())
                    .method_51874(class_181.field_1226, player)
                    .method_51874(TextCondition.entity_name, player.method_5476().getString())
                    .method_51874(class_181.field_1229, stack)
                    .method_51874(Predicator.other_entity, instance)
                    .method_51874(Predicator.target, instance.method_19538());
            // method_49107() is added as field_1233 only when it is a class_1657; the attack
            // wrapper adds no such parameter.
            if (player.method_49107() instanceof class_1657 attacker)
                builder.method_51874(class_181.field_1233, attacker);
            class_8567 lootContextParameterSet = builder.method_51875(Predicator.contextType);

            class_47 context = new class_47.class_48(lootContextParameterSet)
                    .method_60568(this.method_59922())
                    .method_309(Optional.empty());

            // A denial returns class_1269.field_5814 without calling method_5688 on the target.
            if (Predicator.checkOnInteractPredicates(world.method_8503(), instance, context))
                return original.call(instance, player, hand);
            else return class_1269.field_5814;
        }
        return original.call(instance, player, hand);
    }

    @WrapOperation(method = "method_7324", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1297;method_5698(Lnet/minecraft/class_1297;)Z"))
    private boolean predicator$playerAttackEntityHandlerWrapper(class_1297 instance, class_1297 player,
                                                                Operation<Boolean> original) {
        // The entity passed to method_5698 supplies field_1226 and the damage source, while origin
        // and the main-hand tool come from this entity.
        if (this.method_37908() instanceof class_3218 world) {
            class_1799 tool = this.method_5998(class_1268.field_5808);

            // field_1231 comes from method_48802 on the passed entity's method_48923(), with a
            // cast that assumes that entity is a class_1657.
            var builder = new class_8567.class_8568(world)
                    .method_51874(class_181.field_24424, this.method_19538())
                    .method_51874(class_181.field_1226, player)
                    .method_51874(TextCondition.entity_name, player.method_5476().getString())
                    .method_51874(class_181.field_1229, tool)
                    .method_51874(class_181.field_1231, player.method_48923()
                                .method_48802((class_1657) player))
                    .method_51874(Predicator.other_entity, instance)
                    .method_51874(Predicator.target, instance.method_19538());

            var parameterSet = builder.method_51875(Predicator.contextType);

            var context = new class_47.class_48(parameterSet)
                    .method_60568(this.method_59922())
                    .method_309(Optional.empty());

            // Both the entity and the item checks must pass; && skips the item check once the
            // entity check fails.
            if (Predicator.checkEntityOnAttackPredicates(world.method_8503(), instance, context) &&
                    Predicator.checkItemOnAttackPredicates(world.method_8503(), tool.method_7909(), context))
                return original.call(instance, player);

            // A denied attack skips method_5698 and returns true instead of its result.
            return true;
        }
        return original.call(instance, player);
    }
}
