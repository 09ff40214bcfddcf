/*
 * Wraps each method_5643 call made on a class_1309 inside method_7475 of class_1671, so that a
 * player-owned instance can block the call one target at a time. The owner comes from the shadowed
 * field_7616. When the owner is a class_1657 in a class_3218 world, a parameter set is built from
 * this entity's position, the owner, its name string, its class_1268.field_5808 stack, a source
 * from method_48963().method_48805 and the struck entity. If either Predicator check fails, false
 * is returned and the wrapped method is not called. In every other case the original call runs
 * with its arguments unchanged.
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
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1671;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1671.class)
public abstract class FireworkRocketEntityMixin extends class_1297{

    /**
     * This field is shadowed from class_1671 and can be null. When it is null the instanceof test
     * fails and no check is made.
     */
    @Shadow @Nullable private class_1309 field_7616;

    /**
     * Forwards both arguments to the class_1297 constructor, which this class needs because it
     * extends class_1297.
     */
    public FireworkRocketEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @WrapOperation(method = "method_7475", at = @At(
        value = "INVOKE",
        target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"  
    ))
    private boolean predicator$explodeAttackerHandlerWrapper(class_1309 instance, class_1282 source, float amount, Operation<Boolean> original){
        // The world is read from the owner, not from this entity, so the checks run in the owner's
        // world.
        if (this.field_7616 instanceof class_1657 owner && owner.method_37908() instanceof class_3218 world){
            class_243 position = this.method_19538();
            class_1799 itemStack = owner.method_5998(class_1268.field_5808);
            class_8567 lootContextParameterSet = new class_8567.class_8568(world)
            .method_51874(class_181.field_24424, position)
            .method_51874(class_181.field_1226, field_7616)
            .method_51874(TextCondition.entity_name, owner.method_5476().getString())
            .method_51874(class_181.field_1229, itemStack)
            .method_51874(class_181.field_1231, world.method_48963().method_48805((class_1671)(Object)this, owner))
            .method_51874(Predicator.other_entity, instance)
            .method_51875(Predicator.contextType);

            class_47 lootContext = new class_47.class_48(lootContextParameterSet).method_309(Optional.empty());
            MinecraftServer server = world.method_8503();

            // The item check runs only after the entity check passes. A failure of either blocks
            // this one call only; other entities are checked separately. That entity's method_5643
            // call is then skipped rather than run.
            if(!(Predicator.checkEntityOnAttackPredicates(server, instance, lootContext)
            && Predicator.checkItemOnAttackPredicates(server, itemStack.method_7909(), lootContext)))
                return false;
        }
        
        
        // This line is reached when the owner is null, is not a class_1657, is not in a class_3218
        // world, or passes both checks.
        return original.call(instance, source, amount);
    }
}
