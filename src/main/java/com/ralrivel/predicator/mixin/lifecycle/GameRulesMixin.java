package com.ralrivel.predicator.mixin.lifecycle;

import com.ralrivel.predicator.Predicator;

import java.util.Map;

import net.minecraft.class_1928;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Registers into {@link class_1928} the ability to get rules from their names
 */
@Mixin(class_1928.class)
public abstract class GameRulesMixin {

    @Shadow
    @Final
    private static Map<class_1928.class_4313<?>, class_1928.class_4314<?>> field_9197;
    
    /**
     * At TAIL of the static initializer, so field_9197 is assigned before the provider can read
     * it.
     */
    @Inject(method = "<clinit>", at=@At("TAIL"))
    private static void predicator_registerRulesProvider(CallbackInfo ci){
        // Map lookup gives null for a name with no registered rule.
        Predicator.setGameRuleProvider((name) -> field_9197.get(new class_1928.class_4313<>(name, null))); // the lookup key is built from the name only
    }
}
