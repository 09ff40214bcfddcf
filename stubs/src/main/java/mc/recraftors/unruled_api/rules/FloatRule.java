// Replacement for the Unruled API mod (written for this project): a game rule holding a float.
package mc.recraftors.unruled_api.rules;

import net.minecraft.class_1928;

public class FloatRule extends class_1928.class_4315<FloatRule> {
    private float value;

    public FloatRule(class_1928.class_4314<FloatRule> type, float value) {
        super(type);
        this.value = value;
    }

    public float get() {
        return value;
    }

    @Override
    public String method_20779() {
        return String.valueOf(value);
    }

    @Override
    public void parse(String text) {
        value = Float.parseFloat(text);
    }
}
