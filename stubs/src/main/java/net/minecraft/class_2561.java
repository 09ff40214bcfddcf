// Stand-in for Minecraft's Text (intermediary class_2561): a chat text, here plain.
package net.minecraft;

public interface class_2561 {
    String getString();

    /** literal */
    static class_2561 method_43470(String s) {
        return new class_2561() {
            @Override
            public String getString() {
                return s;
            }

            @Override
            public String toString() {
                return s;
            }
        };
    }
}
