/*
 * Provides four condition types that test a nested term after placing a different stack in the
 * context's class_181.field_1229 parameter. MainHandCondition and OffHandCondition each read a
 * fixed VanillaSlots entry from the target entity. SlotCondition builds a fuller SlotContext from
 * the entity, the block entity and the current stack, then asks a SlotEntry for a stack at an
 * evaluated index. InnerItemCondition takes an inner item out of a PredicatorItemContainer stack.
 * When a stack is found, the code copies the context through Predicator.copyContext with that
 * stack and passes the copy to the term; when a piece is missing, the result is false.
 */
package com.ralrivel.predicator.predicate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.slot.SlotContext;
import com.ralrivel.predicator.slot.SlotEntry;
import com.ralrivel.predicator.slot.SlotRegistry;
import com.ralrivel.predicator.slot.VanillaSlots;
import com.ralrivel.predicator.util.InventoryAccessor;
import com.ralrivel.predicator.util.PredicatorItemContainer;


import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_5658;
import net.minecraft.class_5659;
import net.minecraft.class_7923;

public class ToolAlternates {
    /**
     * Each type wraps one nested MapCodec. The same instance is returned by the matching
     * method_29325 override and is registered in bootstrap.
     */
    public static final class_5342 main_hand_type = new class_5342(MainHandCondition.CODEC);
    public static final class_5342 off_hand_type = new class_5342(OffHandCondition.CODEC);
    public static final class_5342 slot_type = new class_5342(SlotCondition.CODEC);
    public static final class_5342 inner_item_type = new class_5342(InnerItemCondition.CODEC);

    /**
     * Condition that tests a slot from inside a context
     */
    public static abstract class AbstractSlotCondition implements class_5341 {
        /**
         * The nested condition. It is evaluated against a copy of the context, never against the
         * context passed to test.
         */
        protected final class_5341 term;
        /**
         * Selects which entity parameter of the context is read. Its method_315 gives the
         * parameter key.
         */
        protected final class_47.class_50 target;


        public AbstractSlotCondition(class_47.class_50 target, class_5341 term) {
            this.term = term;
            this.target = target;
        }

        /**
         * The entry's stack provider is always queried with index 0 in this class's test.
         */
        protected abstract SlotEntry getSlot();

        public class_47.class_50 getTarget() {
            return target;
        }
        public class_5341 getTerm() {
            return term;
        }

        @Override
        public boolean test(class_47 context) {
            class_1297 entity = context.method_296(target.method_315());
            // SlotContext.ofEntity rejects null through requireNonNull, so a missing entity must
            // end the test here.
            if(entity == null) return false;
            SlotContext ctx = SlotContext.ofEntity(entity);
            // Only the entity is set in this SlotContext; screen, inventory, block entity, slot
            // and container item all read as null for the provider.
            var stack = getSlot().stackProvider().apply(ctx, 0);
            // An empty Optional means the slot yielded no stack, so the term is never evaluated.
            if(stack.isEmpty()) return false;
            class_47 copy = Predicator.copyContext(context, ContextTransformer.defaulted(class_181.field_1229, stack.get()));
            return term.test(copy);
        }

    }

    /**
     * Condition that tests the main hand of the entity inside this context
     */
    public static class MainHandCondition extends AbstractSlotCondition {
        public MainHandCondition(class_47.class_50 target, class_5341 term) {
            super(target, term);
        }

        @Override
        protected SlotEntry getSlot() {
            return VanillaSlots.ENTITY_MAIN_HAND;
        }

        @Override
        public class_5342 method_29325() {
            return main_hand_type;
        }

        /**
         * Both fields are required: "entity" decodes the target and "term" the nested condition.
         * OffHandCondition uses the same shape.
         */
        public static final MapCodec<MainHandCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        class_47.class_50.field_45792.fieldOf("entity").forGetter(AbstractSlotCondition::getTarget),
                        class_5341.field_51809.fieldOf("term").forGetter(AbstractSlotCondition::getTerm)
                ).apply(instance, MainHandCondition::new)
        );
    }


    /**
     * Condition that tests the offhand of the entity inside this context
     */
    public static class OffHandCondition extends AbstractSlotCondition {
        public OffHandCondition(class_47.class_50 target, class_5341 term) {
            super(target, term);
        }

        @Override
        protected SlotEntry getSlot() {
            return VanillaSlots.ENTITY_OFFHAND;
        }

        @Override
        public class_5342 method_29325() {
            return off_hand_type;
        }
        /**
         * Same shape as MainHandCondition.CODEC; only the constructed class differs.
         */
        public static final MapCodec<OffHandCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        class_47.class_50.field_45792.fieldOf("entity").forGetter(AbstractSlotCondition::getTarget),
                        class_5341.field_51809.fieldOf("term").forGetter(AbstractSlotCondition::getTerm)
                ).apply(instance, OffHandCondition::new)
        );

    }

    /**
     * Generic condition converting a tool inside a context
     */
    public static class SlotCondition extends AbstractSlotCondition {
        /**
         * Overrides the fixed slots of the sibling classes; set from data, with
         * VanillaSlots.BUNDLE_INNER as the codec default.
         */
        protected final SlotEntry slot;
        /**
         * Evaluated through method_366 on each test, so the index can depend on the context. The
         * resulting int is handed to the slot's provider.
         */
        protected final class_5658 innerIdx;

        public SlotCondition(class_47.class_50 target, class_5341 term, SlotEntry slot, class_5658 innerIdx) {
            super(target, term);
            this.slot = slot;
            this.innerIdx = innerIdx;
        }

        @Override
        public class_5342 method_29325() {
            return slot_type;
        }

        @Override
        public SlotEntry getSlot() {
            return slot;
        }

        public class_5658 getInnerIdx() {
            return innerIdx;
        }

        /**
         * Unlike the inherited test, a null entity does not return false. The SlotContext is still
         * built, and the block entity can supply the inventory instead.
         */
        @Override
        public boolean test(class_47 context) {
            class_1297 entity = context.method_296(target.method_315());
            class_2586 blockEntity = context.method_296(class_181.field_1228);
            class_1703 screen = null;
            class_1263 inv = null;
            class_1799 stack = context.method_296(class_181.field_1229);
            // Only one branch supplies the inventory. A player gives both its field_7512 screen
            // and its method_31548 inventory. Another entity gives an inventory only if it is an
            // InventoryAccessor. The block entity is consulted only when the entity is neither of
            // these, which includes a null entity.
            if(entity instanceof class_1657 player) {
                screen = player.field_7512;
                inv = player.method_31548();
            } else if(entity instanceof InventoryAccessor accessor) {
                inv = accessor.predicator_getInventory();
            } else if(blockEntity instanceof InventoryAccessor blockAccessor) {
                inv = blockAccessor.predicator_getInventory();
            }
            if(stack != null && !(stack.method_7909() instanceof PredicatorItemContainer)) stack = null; //if the stack isn't a container, it won't have containers
            // The equipment slot is always null here. The container item is the current stack only
            // when it survived the check above.
            SlotContext ctx = SlotContext.of(entity, screen, blockEntity, inv, null, stack);
            // The variable is reused for the result. Clearing it means a missing or failing lookup
            // yields false rather than testing the original stack.
            stack = null;
            // Exceptions from either the index evaluation or the provider are logged and treated
            // as "no stack".
            try{
                // For example, an inner_index that evaluates to 2 calls the provider with (ctx,
                // 2). A provider made through SlotEntry.of with a one-argument function ignores
                // that 2.
                var opt = slot.stackProvider().apply(ctx, innerIdx.method_366(context));
                if(opt.isPresent())stack = opt.get();
            }catch (Exception ex){
                Predicator.LOGGER.error(ex);
            }
            if(stack != null){
                class_47 copy = Predicator.copyContext(context, ContextTransformer.defaulted(class_181.field_1229, stack));
                return term.test(copy);
            }
            return false;
        }



        /**
         * Only "entity" and "term" are required. "slot" falls back to VanillaSlots.BUNDLE_INNER
         * and "inner_index" to Predicator.ZERO.
         */
        public static final MapCodec<SlotCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        class_47.class_50.field_45792.fieldOf("entity").forGetter(AbstractSlotCondition::getTarget),
                        class_5341.field_51809.fieldOf("term").forGetter(AbstractSlotCondition::getTerm),
                        SlotRegistry.CODEC.optionalFieldOf("slot", VanillaSlots.BUNDLE_INNER).forGetter(SlotCondition::getSlot),
                        class_5659.field_45888.optionalFieldOf("inner_index", Predicator.ZERO).forGetter(SlotCondition::getInnerIdx)
                ).apply(instance, SlotCondition::new)
        );
    }

    /**
     * Condition that tests a sub item inside of an item stack
     * Note that the term is tested with the inner item set as the context's tool
     */
    public static class InnerItemCondition implements class_5341 {
        /**
         * Used only when the container reports that it is not keyed. It is evaluated with
         * method_366 on the context at test time.
         */
        protected final class_5658 index;
        /**
         * Used only for keyed containers. If it is absent from data it is null, and null is what
         * predicator_getInner receives.
         */
        protected final String key;
        protected final class_5341 term;

        public InnerItemCondition(class_5658 index, String key, class_5341 term) {
            this.index = index;
            this.key = key;
            this.term = term;
        }

        @Override
        public class_5342 method_29325() {
            return inner_item_type;
        }

        public class_5658 getIndex() {
            return index;
        }

        public String getKey() {
            return key;
        }

        public class_5341 getTerm() {
            return term;
        }

        @Override
        public boolean test(class_47 context) {
            class_1799 stack = context.method_296(class_181.field_1229);
            // Only stacks whose item implements PredicatorItemContainer can hold inner items.
            // Anything else, including a missing tool parameter, fails.
            if(stack == null || !(stack.method_7909() instanceof PredicatorItemContainer container)) return false;
            // Keyed containers are looked up by key, all others by index; the field not chosen is
            // ignored. The index is evaluated on the context, as in SlotCondition.
            Object keyOrIndex = container.predicator_isKeyed() ? key : index.method_366(context);
            var opt = container.predicator_getInner(stack, keyOrIndex);
            // An empty result means the container has nothing at that key or index.
            if(opt.isEmpty()) return false;
            class_47 copy = Predicator.copyContext(context, ContextTransformer.defaulted(class_181.field_1229, opt.get()));
            return term.test(copy);
        }

        public static final MapCodec<InnerItemCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        class_5659.field_45888.optionalFieldOf("index", Predicator.ZERO).forGetter(InnerItemCondition::getIndex),
                        Codec.string(1, 256).optionalFieldOf("key", null).forGetter(InnerItemCondition::getKey),
                        class_5341.field_51809.fieldOf("term").forGetter(InnerItemCondition::getTerm)
                ).apply(instance, InnerItemCondition::new)
        );
    }
    /**
     * Adds the type to the class_7923.field_41135 registry under a Predicator id.
     */
    private static void register(String name, class_5342 type) {
        class_2378.method_10230(class_7923.field_41135, Predicator.id(name), type);
    }

    /**
     * Registers all four types once under their data names; the names are what appear in condition
     * JSON.
     */
    public static void bootstrap() {
        register("main_hand_tool", main_hand_type);
        register("off_hand_tool", off_hand_type);
        register("slot_tool", slot_type);
        register("inner_item", inner_item_type);
    }
}
