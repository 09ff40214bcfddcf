// Stand-in for Minecraft's ResourceReload (intermediary class_4011): a reload under way.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public interface class_4011 {
    /** whenComplete */
    CompletableFuture<?> method_18364();
}
