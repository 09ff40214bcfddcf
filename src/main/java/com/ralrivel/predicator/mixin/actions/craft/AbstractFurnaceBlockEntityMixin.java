/*
 * Gives each class_2609 instance a set of player UUIDs and wraps the first method_11192 call
 * inside method_31651, so that a recipe result with a craft condition only goes ahead when the
 * craft predicates pass. AbstractFurnaceScreenHandlerMixin fills and empties the set through the
 * PlayerAwareBlockEntity methods, and the static wrapper reads a snapshot of it. The original call
 * decides first. Only a true result with a non-null recipe and a conditioned item goes on to build
 * a loot context from the block state, position, result stack and one online player, and that
 * player's verdict is returned.
 */
package com.ralrivel.predicator.mixin.actions.craft;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;
import com.ralrivel.predicator.util.PlayerAwareBlockEntity;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2609;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_47;
import net.minecraft.class_5455;
import net.minecraft.class_8567;
import net.minecraft.class_8786;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin implements PlayerAwareBlockEntity {

    /**
     * Holds UUIDs rather than player objects, so a player who logs off stays in the set until
     * removed. Adding the same UUID twice keeps one entry. It is a plain HashSet with no
     * synchronization.
     */
    @Unique private final Set<UUID> predicator_interactors = new HashSet<>();

    @Override
    public void predicator_addInteractorUuid(UUID player) {
        this.predicator_interactors.add(player);
    }

    @Override
    public void predicator_removeInteractorUuid(UUID player) {
        this.predicator_interactors.remove(player);
    }

    @Override
    public Set<UUID> predicator_getInteractors() {
        // Callers get an unmodifiable snapshot, so later adds and removes don't show in it and it
        // can't be used to change the set.
        return Set.copyOf(this.predicator_interactors);
    }


    @WrapOperation(method = "method_31651", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2609;method_11192(Lnet/minecraft/class_5455;Lnet/minecraft/class_8786;Lnet/minecraft/class_2371;I)Z", ordinal = 0))
    private static boolean predicator$startCraftHandlerWrapper(class_5455 registries, @Nullable class_8786<?> recipe, class_2371<class_1799> stacks, int maxCount, Operation<Boolean> original,
                                                               @Local(argsOnly = true) class_1937 world,
                                                               @Local(argsOnly = true) class_2338 pos,
                                                               @Local(argsOnly = true) class_2609 blockEntity){
        // A false original result is passed through unchanged, so the predicates can only veto a
        // step, never allow one the original refused.
        if(!original.call(registries, recipe, stacks, maxCount)) return false;
        // With no recipe there is no result stack to check, so the original true stands.
        if (recipe == null) return true;
        class_3218 serverWorld = (class_3218) world;
        MinecraftServer server = serverWorld.method_8503();
        class_1799 stack = recipe.comp_1933().method_8110(serverWorld.method_30349());

        // Items without a craft condition keep the original true result without building a
        // context, so the interactor lookup below only matters for conditioned items.
        if (!Predicator.itemHasCraftCondition(server, stack.method_7909())) return true;

        // The shared parameters are set once before the loop, and the per-player parameters are
        // added to the same builder inside it.
        class_8567.class_8568 builder = new class_8567.class_8568(serverWorld)
                .method_51874(class_181.field_1224, serverWorld.method_8320(pos))
                .method_51874(Predicator.target, pos.method_46558())
                .method_51874(Predicator.crafting_stack, stack);

        // the first interactor still online decides the outcome
        for (UUID interactor : ((PlayerAwareBlockEntity) blockEntity).predicator_getInteractors()) {
            // UUIDs of players not currently online resolve to null and are skipped.
            class_3222 player = server.method_3760().method_14602(interactor);
            if(player == null) continue;

            builder.method_51874(class_181.field_1226, player)
                    .method_51874(TextCondition.entity_name, player.method_5476().getString())
                    .method_51874(class_181.field_24424, player.method_19538())
                    .method_51874(class_181.field_1229, player.method_5998(class_1268.field_5808));

            class_47 lootContext = new class_47.class_48(builder.method_51875(Predicator.contextType)).method_309(Optional.empty());

            return Predicator.checkItemOnCraftPredicates(server, stack.method_7909(), lootContext);
        }

        // Reached when the set is empty or no interactor is online. For example, if the only
        // player closed the screen before the item was processed, a conditioned item is refused
        // even though the original call returned true.
        return false;
    }
}
