/*
 * Adds an allow-all switch to class_176. Calling predicator_allowAll sets a unique flag. The flag
 * then forces method_35553 to return true and replaces toString with a listing that ends in *all;
 * while the flag is false both methods behave as before. Nothing shown clears the flag once it is
 * set.
 */
package com.ralrivel.predicator.mixin.access;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.ralrivel.predicator.util.LootContextTypeAllower;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.class_169;
import net.minecraft.class_176;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_176.class)
public abstract class LootContextTypeMixin implements LootContextTypeAllower{
    @Shadow @Final
    private Set<class_169<?>> field_1216;

    @Override
    public class_176 predicator_allowAll() {
        this.predicator_allow = true;
        // The cast through Object lets the mixin return the target instance itself, so calls can
        // be chained.
        return (class_176) (Object) this;
    }

    @Unique
    boolean predicator_allow = false;

    @Override
    public boolean predicator_allowsAll() {
        return predicator_allow;
    }

    @Inject(method = "toString", at = @At("HEAD"), cancellable = true)
    private void predicator_allowAllToString(CallbackInfoReturnable<String> cir) {
        if (predicator_allow) {
            // An empty set gives "[ *all ]". Otherwise the method_746 text of each parameter plus
            // "*all" is joined by ", ", in the order field_1216 iterates; for example, parameters
            // a and b give "a, b, *all" without brackets.
            if (field_1216.isEmpty()) cir.setReturnValue("[ *all ]");
            else cir.setReturnValue(String.join(", ", Stream.concat(
                field_1216.stream().map(p -> p.method_746().toString()),
                Stream.of("*all")).toList().toArray(String[]::new)));
        }
    }

    @ModifyReturnValue(method = "method_35553", at = @At("RETURN"))
    private boolean predicator_applyAllowAll(boolean original) {
        // With the flag set, true wins whatever the original check returned.
        return predicator_allow || original;
    }
}
