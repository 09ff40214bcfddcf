// Replacement for the Unruled API mod (written for this project): a game rule holding a double.
package mc.recraftors.unruled_api.rules;

import net.minecraft.class_1928;

public class DoubleRule extends class_1928.class_4315<DoubleRule> {
    private double value;

    public DoubleRule(class_1928.class_4314<DoubleRule> type, double value) {
        super(type);
        this.value = value;
    }

    public double get() {
        return value;
    }

    @Override
    public String method_20779() {
        return String.valueOf(value);
    }

    @Override
    public void parse(String text) {
        value = Double.parseDouble(text);
    }
}
