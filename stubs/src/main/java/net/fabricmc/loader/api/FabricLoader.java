// Stand-in for Fabric Loader (replacement written for this project): what the mod asks of the host.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.ServerLauncher;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return ServerLauncher.INSTANCE;
    }

    /** True for every mod id found in a fabric.mod.json on the class path. */
    boolean isModLoaded(String id);

    EnvType getEnvironmentType();

    /** True when the system property fabric.development is "true". */
    boolean isDevelopmentEnvironment();
}
