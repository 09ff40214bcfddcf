// Stand-in for Minecraft's SimpleResourceReload (intermediary class_4014): runs the reloaders one after another.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class class_4014 implements class_4011 {
    private final CompletableFuture<class_3902> done;

    private class_4014(CompletableFuture<class_3902> done) {
        this.done = done;
    }

    /** start */
    public static class_4011 method_40087(class_3300 manager, List<class_3302> reloaders, Executor prepareExecutor, Executor applyExecutor,
                                          CompletableFuture<class_3902> initialStage, boolean profiled) {
        // Minecraft's reloaders prepare concurrently on prepareExecutor; here they run in list
        // order on applyExecutor, ignoring profiled.
        return new class_4014(initialStage.thenApplyAsync(unit -> {
            reloaders.forEach(reloader -> reloader.reload(manager));
            return unit;
        }, applyExecutor));
    }

    @Override
    public CompletableFuture<?> method_18364() {
        return done;
    }
}
