/*
 * Describes where a slot's stack can come from: an entity, its open screen, a block entity, an
 * inventory, an equipment slot and a container item. Any getter may return null. NullSlotContext
 * returns null for all of them, and each factory subclasses it, overriding only what its source
 * can provide. The `of` factory sets all six values explicitly and performs no null checks.
 * SlotEntry providers read these getters to locate stacks.
 */
package com.ralrivel.predicator.slot;

import com.ralrivel.predicator.util.InventoryAccessor;
import com.ralrivel.predicator.util.PlayerAwareBlockEntity;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2586;

public interface SlotContext {
    class_1297 getEntity();

    class_1703 getScreen();

    class_2586 getBlockEntity();
    class_1263 getInventory();

    class_1304 getSlot();

    class_1799 getContainerItem();

    /**
     * Base for the single-source factories. Every getter a subclass does not override stays null.
     */
    abstract class NullSlotContext implements SlotContext {
        @Override
        public class_1297 getEntity() {
            return null;
        }

        @Override
        public class_1703 getScreen() {
            return null;
        }

        @Override
        public class_2586 getBlockEntity() {
            return null;
        }

        @Override
        public class_1263 getInventory() {
            return null;
        }

        @Override
        public class_1304 getSlot() {
            return null;
        }

        @Override
        public class_1799 getContainerItem() {
            return null;
        }
    };
    static SlotContext ofEntity(class_1297 e) {
        // Throws NullPointerException on null, so callers must check the entity first, as
        // AbstractSlotCondition.test does.
        Objects.requireNonNull(e);
        return new NullSlotContext() {
            @Override
            public class_1297 getEntity() {
                return e;
            }
        };

    }
    /**
     * The screen and inventory are read from the player on every call, so they follow the player's
     * current field_7512 and are not fixed at creation.
     */
    static SlotContext ofPlayer(class_1657 player) {
        Objects.requireNonNull(player);
        return new NullSlotContext() {
            @Override
            public class_1297 getEntity() {
                return player;
            }

            @Override
            public class_1703 getScreen() {
                return player.field_7512;
            }

            @Override
            public class_1263 getInventory() {
                return player.method_31548();
            }
        };
    }
    static SlotContext ofHorseEntity(class_1496 horse) {
        Objects.requireNonNull(horse);
        return new NullSlotContext() {
            @Override
            public class_1297 getEntity() {
                return horse;
            }

            @Override
            public class_1263 getInventory() {
                // The horse object must implement InventoryAccessor at runtime, or this cast
                // throws ClassCastException on the first call.
                return ((InventoryAccessor)horse).predicator_getInventory();
            }
        };
    }

    static SlotContext ofBlockEntity(class_2586 blockEntity) {
        Objects.requireNonNull(blockEntity);
        return new NullSlotContext() {
            @Override
            public class_1297 getEntity() {
                // Returns the first interactor UUID that method_18470 resolves to a player in the
                // block entity's world. It returns null when the block entity has no world, when
                // no interactor resolves, or when the block entity is not a
                // PlayerAwareBlockEntity. The lookup is repeated on every call.
                if(blockEntity instanceof PlayerAwareBlockEntity aware){
                    return aware.predicator_getInteractors().stream()
                            .map(uuid -> Optional.ofNullable(blockEntity.method_10997()).map(world -> world.method_18470(uuid)).orElse(null))
                            .filter(Objects::nonNull).findFirst().orElse(null);
                }
                return null;
            }
            @Override
            public class_1703 getScreen() {
                if(blockEntity instanceof PlayerAwareBlockEntity aware){
                    // Same interactor lookup as getEntity, returning that player's field_7512
                    // screen.
                    return aware.predicator_getInteractors().stream()
                            .map(uuid -> Optional.ofNullable(blockEntity.method_10997()).map(world -> world.method_18470(uuid)).orElse(null))
                            .filter(Objects::nonNull).findFirst().map(p -> p.field_7512).orElse(null);
                }
                return null;
            }

            @Override
            public class_2586 getBlockEntity() {
                return blockEntity;
            }
        };
    }

    static SlotContext ofInventory(class_1263 inventory) {
        Objects.requireNonNull(inventory);
        return new NullSlotContext() {
            @Override
            public class_1263 getInventory() {
                return inventory;
            }
        };
    }

    static SlotContext ofInventoryAccessor(InventoryAccessor accessor) {
        Objects.requireNonNull(accessor);
        return new NullSlotContext() {
            @Override
            public class_1263 getInventory() {
                // The inventory is fetched from the accessor on each call, not captured when the
                // context is created.
                return accessor.predicator_getInventory();
            }
        };
    }
    static <T extends class_1703> SlotContext ofScreenInventory(T screen, Function<T, class_1263> inventoryProvider) {
        Objects.requireNonNull(screen);
        Objects.requireNonNull(inventoryProvider);
        return new NullSlotContext() {
            @Override
            public class_1703 getScreen() {
                return screen;
            }

            @Override
            public class_1263 getInventory() {
                // The provider is applied to the screen on every call. Its result, including null,
                // is returned as is.
                return inventoryProvider.apply(screen);
            }
        };
    }

    /**
     * Unlike the other factories, this one performs no null checks and captures all six values at
     * creation. SlotCondition relies on this to pass a null entity or a null slot.
     */
    static SlotContext of(class_1297 e, class_1703 screen, class_2586 block, class_1263 inv, class_1304 slot, class_1799 container) {
        return new SlotContext() {
            @Override
            public class_1297 getEntity() {
                return e;
            }

            @Override
            public class_1703 getScreen() {
                return screen;
            }

            @Override
            public class_2586 getBlockEntity() {
                return block;
            }

            @Override
            public class_1263 getInventory() {
                return inv;
            }

            @Override
            public class_1304 getSlot() {
                return slot;
            }

            @Override
            public class_1799 getContainerItem() {
                return container;
            }
        };
    }
}
