// Replacement for the Unruled API mod (written for this project): a game rule holding a long.
package mc.recraftors.unruled_api.rules;

import net.minecraft.class_1928;

public class LongRule extends class_1928.class_4315<LongRule> {
    private long value;

    public LongRule(class_1928.class_4314<LongRule> type, long value) {
        super(type);
        this.value = value;
    }

    public long get() {
        return value;
    }

    @Override
    public String method_20779() {
        return String.valueOf(value);
    }

    @Override
    public void parse(String text) {
        value = Long.parseLong(text);
    }
}
