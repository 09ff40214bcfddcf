// Replacement for the Unruled API mod (written for this project): registers game rules, of the vanilla types and of long, float and double types.
package mc.recraftors.unruled_api;

import mc.recraftors.unruled_api.rules.DoubleRule;
import mc.recraftors.unruled_api.rules.FloatRule;
import mc.recraftors.unruled_api.rules.LongRule;

import net.minecraft.class_1928;

public final class UnruledApi {
    private UnruledApi() {
    }

    public static class_1928.class_4313<class_1928.class_4310> registerBoolean(String name, class_1928.class_5198 category, boolean defaultValue) {
        return class_1928.method_8359(name, category, class_1928.class_4310.method_20759(defaultValue));
    }

    public static class_1928.class_4313<LongRule> registerLong(String name, class_1928.class_5198 category, long defaultValue) {
        return class_1928.method_8359(name, category, new class_1928.class_4314<LongRule>(type -> new LongRule(type, defaultValue)));
    }

    public static class_1928.class_4313<FloatRule> registerFloat(String name, class_1928.class_5198 category, float defaultValue) {
        return class_1928.method_8359(name, category, new class_1928.class_4314<FloatRule>(type -> new FloatRule(type, defaultValue)));
    }

    public static class_1928.class_4313<DoubleRule> registerDouble(String name, class_1928.class_5198 category, double defaultValue) {
        return class_1928.method_8359(name, category, new class_1928.class_4314<DoubleRule>(type -> new DoubleRule(type, defaultValue)));
    }
}
