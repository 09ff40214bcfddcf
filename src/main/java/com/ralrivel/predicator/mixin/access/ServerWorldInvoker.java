/*
 * Declares Mixin invokers on class_3218, so callers can cast an instance to this interface and
 * call method_18210 and method_31592 directly.
 */
package com.ralrivel.predicator.mixin.access;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5577;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3218.class)
public interface ServerWorldInvoker {
    
    @Invoker("method_18210")//getLightningPos
    abstract class_2338 predicator$getLightningPos(class_2338 pos);

    @Invoker("method_31592")
    public abstract class_5577<class_1297> predicator$getEntityLookup();
}
