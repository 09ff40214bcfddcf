// Stand-in for Minecraft's MobEntity (intermediary class_1308): a living entity with armor slots.
package net.minecraft;

import java.util.List;

public class class_1308 extends class_1309 {
    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /** getArmorItems: feet, legs, chest, head */
    public Iterable<class_1799> method_5661() {
        return List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172),
                method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }
}
