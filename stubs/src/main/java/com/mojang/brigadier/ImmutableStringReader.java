// Stand-in for Mojang's Brigadier command library (replacement written for this project): read-only view of a StringReader.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();

    int getCursor();

    boolean canRead();

    char peek();

    String getRemaining();
}
