/*
 * Runs after the inherited class_3855.method_7454 call inside method_7454 of class_1674 and
 * class_1677, and can cancel whatever that method does afterward. It acts only in a class_3218
 * world and only when the owner from method_24921 is a class_1657. It builds a parameter set from
 * the hit position, the owner, the owner's name string, its class_1268.field_5808 stack, the value
 * of method_48923().method_48804(this, owner) and the hit entity, then wraps the set in a
 * lootContext. The Predicator entity and item on-attack checks must both pass, or the callback is
 * cancelled.
 */
package com.ralrivel.predicator.mixin.actions.projectiles;

import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1677;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3855;
import net.minecraft.class_3966;
import net.minecraft.class_47;
import net.minecraft.class_8046;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_1674.class, class_1677.class})
public abstract class FireballsMixin extends class_3855 implements class_8046 {

    // Forwards both arguments to the class_3855 constructor, which this class needs because it
    // extends class_3855.
    public FireballsMixin(class_1299<? extends class_3855> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "method_7454", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3855;method_7454(Lnet/minecraft/class_3966;)V", shift = At.Shift.AFTER), cancellable = true)
    private void predicator$projectilesAttackHandler(class_3966 hitResult, CallbackInfo ci) {
        class_1937 world = this.method_37908();
        // In a world that is not a class_3218, all checks are skipped and the method carries on
        // unchanged.
        if (world instanceof class_3218 serverWorld){
            class_1297 ownerEntity = this.method_24921();
            // Projectiles with no owner, or with an owner that is not a class_1657, are never
            // filtered.
            if (ownerEntity instanceof class_1657 owner) {
                class_1799 itemStack = owner.method_5998(class_1268.field_5808);
                class_1297 target = hitResult.method_17782();
                // The set mixes class_181 keys with keys from Predicator and TextCondition, and
                // method_51875 closes it with Predicator.contextType.
                class_8567 lootContextParameterSet = new class_8567.class_8568(serverWorld)
                .method_51874(class_181.field_24424, hitResult.method_17784())
                .method_51874(class_181.field_1226, owner)
                .method_51874(TextCondition.entity_name, owner.method_5476().getString())
                .method_51874(class_181.field_1229, itemStack)
                .method_51874(class_181.field_1231, this.method_48923().method_48804(this, owner))
                .method_51874(Predicator.other_entity, target)
                .method_51875(Predicator.contextType);
                class_47 lootContext = new class_47.class_48(lootContextParameterSet).method_309(Optional.empty());
                MinecraftServer server = world.method_8503();
                // && short-circuits, so the item check runs only when the entity check passes. The
                // target comes from the hit result, not from this projectile.
                if (!(Predicator.checkEntityOnAttackPredicates(server, target, lootContext)
                && Predicator.checkItemOnAttackPredicates(server, itemStack.method_7909(), lootContext))) {
                    // The inherited method_7454 has already run at this point, so cancelling skips
                    // only the rest of this method.
                    ci.cancel();
                }
            }
        }

    }
}
