// Stand-in for Minecraft's FishingBobberEntity (intermediary class_1536): hooks the entity it hits, on the server.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1536 extends class_1676 {
    @Nullable
    private class_1297 field_7165;

    public class_1536(class_1299<? extends class_1536> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        if (!this.method_37908().field_9236) this.field_7165 = entityHitResult.method_17782();
    }

    /** getHookedEntity */
    @Nullable
    public class_1297 method_26957() {
        return field_7165;
    }
}
