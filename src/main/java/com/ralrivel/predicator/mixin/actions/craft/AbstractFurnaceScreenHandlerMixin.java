/*
 * Keeps a PlayerAwareBlockEntity's interactor set in step with who has this screen open. The
 * constructor hook adds the opening player's UUID, and the overridden method_7595 removes the
 * closing player's UUID. Both only act when the inventory is a PlayerAwareBlockEntity; any other
 * inventory is left alone.
 */
package com.ralrivel.predicator.mixin.actions.craft;

import com.ralrivel.predicator.util.PlayerAwareBlockEntity;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1720;
import net.minecraft.class_1874;
import net.minecraft.class_1937;
import net.minecraft.class_3913;
import net.minecraft.class_3917;
import net.minecraft.class_3956;
import net.minecraft.class_5421;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1720.class)
public abstract class AbstractFurnaceScreenHandlerMixin extends class_1703 {

    @Shadow @Final private class_1263 field_7824;

    @Shadow @Final protected class_1937 field_7822;

    protected AbstractFurnaceScreenHandlerMixin(@Nullable class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    /**
     * Runs at TAIL, so the original constructor has finished before the UUID is registered.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_3917;Lnet/minecraft/class_3956;Lnet/minecraft/class_5421;ILnet/minecraft/class_1661;Lnet/minecraft/class_1263;Lnet/minecraft/class_3913;)V", at = @At("TAIL"))
    private void predicator$initBlockEntityPlayerAwareness(class_3917<?> screenHandlerType, class_3956<? extends class_1874> recipeType, class_5421 category, int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate, CallbackInfo ci) {
        if(inventory instanceof PlayerAwareBlockEntity playerAwareBlockEntity){
            playerAwareBlockEntity.predicator_addInteractorUuid(playerInventory.field_7546.method_5667());
        }
    }

    @Override
    public void method_7595(class_1657 player) {
        // Calls super first so the base behaviour still runs, then drops the UUID. Because the set
        // keeps one entry per UUID, closing any one of several screens the same player has open on
        // this inventory removes that player.
        super.method_7595(player);
        if(this.field_7824 instanceof PlayerAwareBlockEntity playerAware){
            playerAware.predicator_removeInteractorUuid(player.method_5667());
        }
    }
}
