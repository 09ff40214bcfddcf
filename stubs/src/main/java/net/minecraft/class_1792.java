// Stand-in for Minecraft's Item (intermediary class_1792): an item kind and what using it does.
package net.minecraft;

public class class_1792 {
    /** getRegistryEntry */
    public class_6880.class_6883<class_1792> method_40131() {
        return (class_6880.class_6883<class_1792>) class_7923.field_41178.method_47983(this);
    }

    /** use: most items do nothing when used */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** useOnBlock: most items do nothing on a block */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }
}
