// Stand-in for Fabric Loader (replacement written for this project): the side the game runs on.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
