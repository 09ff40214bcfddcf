// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): a living entity with an inventory and open screens.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    /** playerScreenHandler */
    public final class_1723 field_7498;
    /** currentScreenHandler */
    public class_1703 field_7512;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.PLAYER, world);
        this.profile = gameProfile;
        this.uuid = gameProfile.getId();
        method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        method_5710(yaw, 0);
        this.field_7498 = new class_1723(inventory);
        this.field_7512 = field_7498;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** The hands read the selected hotbar slot and the offhand slot of the inventory. */
    @Override
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.field_7545 : class_1661.OFF_HAND_SLOT);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : class_1661.OFF_HAND_SLOT, stack);
    }

    /** interact: the player interacts with an entity, holding the stack of that hand */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1799 itemStack = this.method_5998(hand);
        return entity.method_5688(this, hand);
    }

    /** attack: a melee hit of 1 damage unless the target skips it */
    public void method_7324(class_1297 target) {
        if (target.method_5698(this)) return;
        target.method_5643(method_48923().method_48802(this), 1.0F);
    }

}
