// Stand-in for Minecraft's AbstractHorseEntity (intermediary class_1496): a rideable animal with an inventory (saddle, armor or chest, then cargo).
package net.minecraft;

public class class_1496 extends class_1308 {
    protected class_1277 field_6962;

    public class_1496(class_1299<? extends class_1496> type, class_1937 world, int inventorySize) {
        super(type, world);
        this.field_6962 = new class_1277(inventorySize);
    }

    /** The horse's inventory. */
    public class_1263 inventory() {
        return field_6962;
    }

    /** interact: the player mounts the horse */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return player.method_5804(this) ? class_1269.field_5812 : class_1269.field_5811;
    }
}
