// Stand-in for Minecraft's StructureAccessor (intermediary class_5138): the structures placed in a world and where.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5138 {
    private record Placed(class_3195 structure, class_238 box) {
    }

    private final List<Placed> placed = new ArrayList<>();

    /** Places a structure covering a box. */
    public void place(class_3195 structure, class_238 box) {
        placed.add(new Placed(structure, box));
    }

    /** getStructureReferences: the structures whose box holds the position */
    public Map<class_3195, LongSet> method_41037(class_2338 pos) {
        Map<class_3195, LongSet> references = new HashMap<>();
        for (Placed p : placed) {
            if (p.box.method_1006(pos.method_46558())) references.computeIfAbsent(p.structure, s -> new LongOpenHashSet()).add(pos.method_10263() >> 4);
        }
        return references;
    }
}
