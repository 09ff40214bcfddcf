/*
 * Connects the Accessories library's slot containers to SlotRegistry. Each pair of group name and
 * index becomes a SlotEntry whose provider reads that group's container from the living entity's
 * AccessoriesCapability and returns the stack at the index. Entries are cached in accessorySlots
 * by id. The static block registers a provider that resolves any "accessories" id of the form
 * name/number on demand. reloadHook unregisters the cached ids, then registers one entry per index
 * of every known slot type.
 */
package com.ralrivel.predicator.slot;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.data.SlotTypeLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

public class AccessoriesSlots {
    public record Entry(class_2960 id, SlotEntry entry){}
    /**
     * Uses computeIfAbsent, so repeated calls with the same id return the cached entry without
     * registering again. The index serves as the SlotEntry's slotId. The provider takes one
     * argument, so the index passed at test time is ignored and the captured index is used
     * instead.
     */
    public static Entry registerAccessory(class_2960 id, String group, int index) {
        SlotEntry entry = accessorySlots.computeIfAbsent(id, key -> SlotRegistry.register(key, SlotEntry.of(index, ctx -> {
            class_1297 e = ctx.getEntity();
            // Non-living entities, a missing capability, an unknown group or an out-of-range index
            // all produce null. SlotEntry.of turns that null into an empty Optional.
            if(e instanceof class_1309 livingEntity) {
                //noinspection deprecation
                return AccessoriesCapability.getOptionally(livingEntity)
                        .map(capability -> capability.getContainers().getOrDefault(group, null))
                        .map(container -> container.getAccessories().validIndex(index) ? container.getAccessories().method_5438(index) : null)
                        .orElse(null);
            }
            return null;
        })));
        return new Entry(id, entry);
    }
    /**
     * Cache keyed by slot id. It holds both the ids that were asked for and the normalized ids
     * built from them.
     */
    private static final Map<class_2960, SlotEntry> accessorySlots = new HashMap<>();
    static {
        //Register if alias
        SlotRegistry.registerProvider(id -> id.method_12836().equals("accessories"), id -> {
            // Example: "ring/1" splits into [ring, 1], giving index 1 and name "ring"; "a/b/3"
            // gives name "a/b" and index 3. "ring" has one part and "ring/x" fails to parse, so
            // both resolve to null.
            String[] parts = id.method_12832().split("/");
            if(parts.length < 2) return null;
            String supposedInt = parts[parts.length - 1];
            int index;
            try{
                index = Integer.parseInt(supposedInt);
            }catch (NumberFormatException ex){
                return null;
            }
            String name = String.join("/", Arrays.copyOf(parts, parts.length - 1));
            // Rebuilt from the parsed int, so "ring/01" registers as "ring/1". The entry is then
            // cached under both that id and the id that was requested.
            class_2960 realId = class_2960.method_60655("accessories", name + "/" + index);
            accessorySlots.putIfAbsent(id, registerAccessory(realId, name, index).entry);
            return accessorySlots.get(id);
        });
    }

    public static void reloadHook(){
        // The cache must be cleared too. Otherwise computeIfAbsent in registerAccessory would hand
        // back old entries without registering them again.
        accessorySlots.forEach(SlotRegistry::unregister);
        accessorySlots.clear();
        //Register all entries
        SlotTypeLoader.INSTANCE.getSlotTypes(FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT).forEach((key, slotType) -> {
            // Creates ids name/0 through name/(amount-1). For example, a "ring" type with amount 2
            // gives ring/0 and ring/1.
            for(int i = 0; i < slotType.amount(); ++i) {
                class_2960 id = class_2960.method_60655("accessories", slotType.name() + "/" + i);
                Entry entry = registerAccessory(id, slotType.name(), i);
                SlotRegistry.register(entry.id, entry.entry);
            }
        });
    }
}
