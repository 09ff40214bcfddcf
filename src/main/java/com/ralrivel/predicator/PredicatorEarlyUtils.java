package com.ralrivel.predicator;

import java.util.List;
import java.util.Set;
import java.util.function.Function;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Constants and helpers that are safe to use before the game classes load. Also the mixin config
 * plugin, which applies the {@code compat.<mod>.present} mixins only when that mod is loaded.
 */
public class PredicatorEarlyUtils implements IMixinConfigPlugin {
    /**Whether the game runs in a development environment, where the game uses named methods*/
    public static final boolean dev = FabricLoader.getInstance().isDevelopmentEnvironment();
    /**Whether the mod logs its tag and predicate lookups*/
    public static final boolean dev_log = dev;

    public static final String onUse_relevant_tags_path = "on_use/";
    public static final String onBreak_relevant_tags_path = "on_break/";
    public static final String onInteract_relevant_tags_path = "on_interact/";
    public static final String onAttack_relevant_tags_path = "on_attack/";
    public static final String onCraft_relevant_tags_path = "on_craft/";
    public static final String onChat_relevant_tags_path = "on_chat/";
    public static final String onCommandExec_relevant_tags_path = "on_command_exec/";
    public static final String onPlayerCommand_relevant_tags_path = "on_player_command/";
    public static final String onPlayerEnterPortal_relevant_tags_path = "on_player_enter_portal/";
    public static final String onPlayerTeleport_relevant_tags_path = "on_player_teleport/";
    public static final String onWitherSpawn_relevant_tags_path = "on_wither_spawn/";
    public static final String onDragonRespawn_relevant_tags_path = "on_dragon_respawn/";
    public static final String global_tags_path = "global";

    /**Gives a method reference a function type, so it can be composed*/
    public static <T, R> Function<T, R> function(Function<T, R> f) {
        return f;
    }

    /**Wraps a function so a null input gives null instead of being passed on*/
    public static <T, R> Function<T, R> nullCheckFunction(Function<T, R> f) {
        return t -> t == null ? null : f.apply(t);
    }

    public static boolean isModLoaded(String id) {
        return FabricLoader.getInstance().isModLoaded(id);
    }

    /**Combiner for list collectors: adds the second list to the first*/
    public static <T, L extends List<T>> L combineAdd(L first, L second) {
        first.addAll(second);
        return first;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        String marker = ".mixin.compat.";
        int i = mixinClassName.indexOf(marker);
        if (i < 0) return true;
        String[] rest = mixinClassName.substring(i + marker.length()).split("\\.");
        return !rest[1].equals("present") || isModLoaded(rest[0]);
    }

    @Override
    public void onLoad(String mixinPackage) {}

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
}
