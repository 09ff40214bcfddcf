/*
 * Wraps the read of class_1937.field_9236 inside method_7454 of class_1536 and uses the boolean it
 * returns as a gate. The real field value is always read first. When that value is false, the
 * world is a class_3218 and the owner from method_24921 is a class_1657, the value returned comes
 * instead from the Predicator interact check on the hit entity and the item use check on the
 * owner's class_1268.field_5808 stack. Passing both checks returns false, so the original flow is
 * left as it was. Failing either returns true, so the caller takes the branch it would take for a
 * true field.
 */
package com.ralrivel.predicator.mixin.actions.projectiles;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import net.minecraft.class_47;
import net.minecraft.class_8046;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1536.class)
public abstract class FishingBobberEntityMixin implements class_8046 {

    @WrapOperation(method = "method_7454", at = @At(
        value = "FIELD",
        target = "Lnet/minecraft/class_1937;field_9236:Z"
    ))
    private boolean predicator$bobberInteractHandlerWrapper(class_1937 instance, Operation<Boolean> original, class_3966 hitResult){
        // The real value is read before any check so that a true value can be passed straight
        // through at the end.
        boolean isClient = original.call(instance);
        if(!isClient && instance instanceof class_3218 world && method_24921() instanceof class_1657 owner){
            class_1799 itemStack = owner.method_5998(class_1268.field_5808);
            class_1297 entity = hitResult.method_17782();
            // Unlike the attack handlers, this set adds no class_181.field_1231 entry.
            class_8567 lootContextParameterSet = new class_8567.class_8568(world)
            .method_51874(class_181.field_24424, hitResult.method_17784())
            .method_51874(class_181.field_1226, owner)
            .method_51874(TextCondition.entity_name, owner.method_5476().getString())
            .method_51874(class_181.field_1229, itemStack)
            .method_51874(Predicator.other_entity, entity)
            .method_51875(Predicator.contextType);

            class_47 lootContext = new class_47.class_48(lootContextParameterSet).method_309(Optional.empty());
            MinecraftServer server = world.method_8503();
            // Example: if the interact check passes and the item check fails, the result is !(true
            // && false), which is true. The check is skipped as though the field were true.
            return !(Predicator.checkOnInteractPredicates(server, entity, lootContext)
            && Predicator.checkItemOnUsePredicates(server, itemStack.method_7909(), lootContext));
        }
        return isClient;
        
    }
}
