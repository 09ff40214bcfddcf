// Stand-in for Mojang's DataFixerUpper codec library (replacement written for this project): lifecycle markers.
package com.mojang.serialization;

/** Stability marker of a decoded value; only identity matters here. */
public final class Lifecycle {
    private static final Lifecycle EXPERIMENTAL = new Lifecycle();

    private Lifecycle() {}

    public static Lifecycle experimental() { return EXPERIMENTAL; }
}
