// Stand-in for Minecraft's DamageSources (intermediary class_8109): makes the damage sources of each kind.
package net.minecraft;

public class class_8109 {
    private final class_2378<class_8110> types = new class_2370<>(class_7924.DAMAGE_TYPE);

    public class_8109() {
        for (String id : new String[]{"player_attack", "fireball", "fireworks", "arrow", "trident", "thrown", "mob_projectile", "magic", "wither_skull"}) {
            class_2378.method_10230(types, class_2960.method_60654(id), new class_8110(id, 0.1F));
        }
    }

    private class_1282 create(String type, class_1297 source, class_1297 attacker) {
        return new class_1282(types.method_40290(class_5321.method_29179(class_7924.DAMAGE_TYPE, class_2960.method_60654(type))), source, attacker);
    }

    /** playerAttack */
    public class_1282 method_48802(class_1657 attacker) {
        return create("player_attack", attacker, attacker);
    }

    /** fireball */
    public class_1282 method_48804(class_3855 fireball, class_1297 attacker) {
        // A null attacker gives a fireball source that names the fireball itself as attacker,
        // where Minecraft uses the unattributed fireball type instead.
        return create("fireball", fireball, attacker == null ? fireball : attacker);
    }

    /** fireworks */
    public class_1282 method_48805(class_1671 firework, class_1297 attacker) {
        return create("fireworks", firework, attacker);
    }

    /** magic */
    public class_1282 method_48831() {
        return create("magic", null, null);
    }

    public class_1282 projectile(String type, class_1297 projectile, class_1297 attacker) {
        return create(type, projectile, attacker);
    }
}
