// Stand-in for Fabric Loader (replacement written for this project): finds the mods on the class path, boots
// Mixin with its own service, runs the mods' main entrypoints and the game's server main in a class loader that
// applies the mixins.
package net.fabricmc.loader.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public final class ServerLauncher implements FabricLoader {
    public static final ServerLauncher INSTANCE = new ServerLauncher();
    private static final ClassLoader PARENT = ServerLauncher.class.getClassLoader();
    /** Packages shared with the parent loader (besides the JDK and Mixin's generated classes): never transformed. */
    private static final String[] SHARED = {"org.spongepowered.", "com.llamalad7.mixinextras.", "org.objectweb.asm.",
        "com.google.", "org.apache.logging.", "it.unimi.dsi.", "org.jetbrains.", "org.intellij.", "net.fabricmc."};
    /** Mod id (and every id a mod provides) to its mixin configs, from every fabric.mod.json on the class path. */
    private static final Map<String, List<String>> MODS = new LinkedHashMap<>();
    /** The classes of the mods' "main" entrypoints. */
    private static final List<String> ENTRYPOINTS = new ArrayList<>();
    private static final ClassLoader LOADER = new GameLoader();
    private static IMixinTransformerFactory factory;
    private static IMixinTransformer transformer;

    static {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                    List<String> mixins = new ArrayList<>();
                    if (mod.has("mixins")) {
                        // Each mixins entry must be a plain string here, while Fabric Loader also
                        // takes an object with config and environment keys.
                        mod.getAsJsonArray("mixins").forEach(e -> mixins.add(e.getAsString()));
                    }
                    // Neither the depends list nor the mod's environment field is checked, so a
                    // client-only mod or one with a missing dependency still loads, where Fabric
                    // Loader skips or refuses it.
                    MODS.put(mod.get("id").getAsString(), mixins);
                    if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has("main")) {
                        // Only main entrypoints are collected, as plain class names built with
                        // their no-argument constructor; Fabric Loader also runs server
                        // entrypoints on a dedicated server and accepts method or field references
                        // and adapter objects.
                        mod.getAsJsonObject("entrypoints").getAsJsonArray("main").forEach(e -> ENTRYPOINTS.add(e.getAsString()));
                    }
                    if (mod.has("provides")) {
                        mod.getAsJsonArray("provides").forEach(e -> MODS.putIfAbsent(e.getAsString(), List.of()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws Throwable {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        MODS.values().forEach(configs -> configs.forEach(Mixins::addConfiguration));
        List<Config> configs = new ArrayList<>(Mixins.getConfigs());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        transformer = factory.createTransformer();
        MixinExtrasBootstrap.init();
        Thread.currentThread().setContextClassLoader(LOADER);
        Class<?> main = Class.forName("net.minecraft.server.Main", false, LOADER);
        // Every class a mixin targets is loaded now, so a mixin that cannot apply stops the start.
        for (Config config : configs) {
            for (String target : config.getConfig().getTargets()) Class.forName(target, false, LOADER);
        }
        try {
            for (String entrypoint : ENTRYPOINTS) {
                ((ModInitializer) Class.forName(entrypoint, true, LOADER).getDeclaredConstructor().newInstance()).onInitialize();
            }
            main.getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Override
    public boolean isModLoaded(String id) {
        return MODS.containsKey(id);
    }

    @Override
    public EnvType getEnvironmentType() {
        // Always SERVER, where Fabric Loader reports the side the game was actually started on.
        return EnvType.SERVER;
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return "true".equals(System.getProperty("fabric.development"));
    }

    /** Untransformed class file bytes from the parent loader, or null. */
    private static byte[] bytes(String name) throws IOException {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** Defines game, mod and library classes itself, from the Mixin transformer's output. */
    private static final class GameLoader extends ClassLoader {
        GameLoader() {
            super("game", PARENT);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : SHARED) {
                if (name.startsWith(prefix) && !name.startsWith("org.spongepowered.asm.synthetic.")) {
                    return super.loadClass(name, resolve);
                }
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> c = findLoadedClass(name);
                if (c != null) {
                    return c;
                }
                try {
                    return getPlatformClassLoader().loadClass(name);
                } catch (ClassNotFoundException e) {
                    // not a JDK class: defined here
                }
                try {
                    byte[] b = transformer.transformClassBytes(name, name, bytes(name));
                    if (b == null) {
                        throw new ClassNotFoundException(name);
                    }
                    return defineClass(name, b, 0, b.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        }
    }

    /** The Mixin service: class and bytecode provider, logging through log4j2. */
    public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        @Override
        public String getName() {
            return "ServerLauncher";
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public IClassProvider getClassProvider() {
            return this;
        }

        @Override
        public IClassBytecodeProvider getBytecodeProvider() {
            return this;
        }

        @Override
        public ITransformerProvider getTransformerProvider() {
            return null;
        }

        @Override
        public IClassTracker getClassTracker() {
            return null;
        }

        @Override
        public IMixinAuditTrail getAuditTrail() {
            return null;
        }

        @Override
        public Collection<String> getPlatformAgents() {
            return List.of();
        }

        @Override
        public IContainerHandle getPrimaryContainer() {
            return new ContainerHandleVirtual(getName());
        }

        @Override
        public InputStream getResourceAsStream(String name) {
            return PARENT.getResourceAsStream(name);
        }

        @Override
        public void offer(IMixinInternal internal) {
            super.offer(internal);
            if (internal instanceof IMixinTransformerFactory f) {
                factory = f;
            }
        }

        @Override
        protected ILogger createLogger(String name) {
            Logger log = LogManager.getLogger(name);
            return new LoggerAdapterAbstract(name) {
                @Override
                public String getType() {
                    return "Log4j2";
                }

                @Override
                public void catching(Level level, Throwable t) {
                    log.catching(level(level), t);
                }

                @Override
                public void log(Level level, String message, Object... params) {
                    log.log(level(level), message, params);
                }

                @Override
                public void log(Level level, String message, Throwable t) {
                    log.log(level(level), message, t);
                }

                @Override
                public <T extends Throwable> T throwing(T t) {
                    return log.throwing(t);
                }
            };
        }

        private static org.apache.logging.log4j.Level level(Level level) {
            return org.apache.logging.log4j.Level.valueOf(level.name());
        }

        @Override
        public URL[] getClassPath() {
            return new URL[0];
        }

        @Override
        public Class<?> findClass(String name) throws ClassNotFoundException {
            return findClass(name, false);
        }

        @Override
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, LOADER);
        }

        @Override
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, PARENT);
        }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
            return getClassNode(name, true, 0);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
            return getClassNode(name, runTransformers, 0);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
            byte[] b = bytes(name);
            if (b == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(b).accept(node, flags);
            return node;
        }
    }

    /** Mixin's global properties, kept in a map. */
    public static final class PropertyService implements IGlobalPropertyService {
        private record Key(String name) implements IPropertyKey {
        }

        private final Map<IPropertyKey, Object> values = new HashMap<>();

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        public <T> T getProperty(IPropertyKey key) {
            return getProperty(key, null);
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            values.put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) values.getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = values.get(key);
            return value == null ? defaultValue : value.toString();
        }
    }
}
