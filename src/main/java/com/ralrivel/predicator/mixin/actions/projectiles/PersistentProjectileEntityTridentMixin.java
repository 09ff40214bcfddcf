/*
 * Carries the owner of a class_1665 or class_1685 from one point in method_7454 to a later one
 * through Predicator.PROJECTILE_ENTITY_LOCAL. The first method_24921 call is wrapped to store its
 * result. Each method_5643 call on a hit entity is wrapped to run the Predicator on-attack checks
 * against that stored owner. At RETURN the stored value is removed. The capture must run before
 * the damage call, and the removal stops a later call on the same thread that returns normally
 * from seeing this call's owner. If a check fails, false is returned and the wrapped call is
 * skipped.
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
import net.minecraft.class_1665;
import net.minecraft.class_1685;
import net.minecraft.class_181;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_1665.class, class_1685.class})
public abstract class PersistentProjectileEntityTridentMixin {

    //#region ON ATTACK HANDLER WRAPPER

    /**
     * Stores the owner entity of the projectile in a thread local variable, to use it later.
     */
    @WrapOperation(method = "method_7454", at = @At(
        value = "INVOKE",
        target = "Lnet/minecraft/class_1665;method_24921()Lnet/minecraft/class_1297;",
        ordinal = 0
    ), require = 0)
    private static class_1297 predicator$captureThreadLocalOwnerEntity(class_1665 instance, Operation<class_1297> original) {
        // Because of require = 0, the mixin still applies when this target is not found. In that
        // case nothing is stored, and the later get() sees whatever the thread local already
        // holds.
        class_1297 ownerEntity = original.call(instance);
        // Only ordinal 0 is captured, so later method_24921 calls in the same method never
        // overwrite the stored owner.
        Predicator.PROJECTILE_ENTITY_LOCAL.set(ownerEntity);
        return ownerEntity;
    }

    @WrapOperation(method = "method_7454", at = @At(
        value = "INVOKE",
        target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"
    ))
    private boolean predicator$onAttackProjectileHandlerWrapper(class_1297 instance, class_1282 source, float amount, Operation<Boolean> original) {
        // The owner is read from the thread local because this wrapper only receives the hit
        // entity, the source and the amount, not the projectile.
        class_1297 owner = Predicator.PROJECTILE_ENTITY_LOCAL.get();
        if (instance.method_37908() instanceof class_3218 world && owner instanceof class_1657 player) {
            var itemStack = player.method_5998(class_1268.field_5808);
            // The position used is the hit entity's own position, and the incoming source is
            // passed through as field_1231.
            var lootContextParameterSet = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, instance.method_19538())
                .method_51874(class_181.field_1226, player)
                .method_51874(TextCondition.entity_name, player.method_5476().getString())
                .method_51874(class_181.field_1229, itemStack)
                .method_51874(Predicator.other_entity, instance)
                .method_51874(class_181.field_1231, source)
                .method_51875(Predicator.contextType);
            var lootContext = new class_47.class_48(lootContextParameterSet).method_309(Optional.empty());
            if (!(Predicator.checkEntityOnAttackPredicates(world.method_8503(), instance, lootContext)
                && Predicator.checkItemOnAttackPredicates(world.method_8503(), itemStack.method_7909(), lootContext))) {
                // Returning false stands in for the wrapped call's result, and that call is never
                // made for this entity.
                return false;
            }
        }
        return original.call(instance, source, amount);
    }

    @Inject(method = "method_7454", at = @At("RETURN"))
    private void predicator$clearOwnerThreadLocal(class_3966 entityHitResult, CallbackInfo ci) {
        // The owner is cleared on every normal return of method_7454, whether or not any check
        // ran.
        Predicator.PROJECTILE_ENTITY_LOCAL.remove();
    }

    //#endregion ON ATTACK HANDLER WRAPPER
}
