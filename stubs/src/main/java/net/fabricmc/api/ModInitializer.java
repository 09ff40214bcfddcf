// Stand-in for Fabric Loader's ModInitializer (replacement written for this project): a mod's "main" entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
