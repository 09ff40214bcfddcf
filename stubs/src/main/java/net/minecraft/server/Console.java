// Stand-in for the dedicated server console and for the clients of connected players: each line is a command or a
// player's action, and gives one line of outcome.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.minecraft.*;

public final class Console {
    private final MinecraftServer server;

    public Console(MinecraftServer server) {
        this.server = server;
    }

    /** Runs one console line and gives its outcome. */
    public String run(String line) {
        server.takeFeedback();
        String[] words = line.split(" ");
        try {
            if (words[0].equals("join")) return join(words);
            if (words[0].equals("as") && words.length > 2) return act(player(server, words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
            CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
            int result = dispatcher.execute(dispatcher.parse(line, server.getCommandSource()));
            List<String> feedback = server.takeFeedback();
            return feedback.isEmpty() ? "Command result: " + result : String.join(" | ", feedback);
        } catch (CommandSyntaxException | RuntimeException e) {
            return "Error: " + e.getMessage();
        }
    }

    private String join(String[] words) {
        String name = words[1];
        class_3218 world = world(server, words.length == 3 ? words[2] : words.length == 6 ? words[5] : null);
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(server, world, new GameProfile(uuid, name));
        player.field_13987 = new class_3244(server, player);
        if (words.length >= 5) player.method_5814(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
        world.method_8649(player);
        server.method_3760().add(player);
        return name + " joined at " + where(player);
    }

    /** A player's client sends one action. */
    private String act(class_3222 player, String action, String[] args) {
        class_3218 world = player.method_51469();
        class_1268 hand = class_1268.field_5808;
        switch (action) {
            case "use":
                return "use: " + player.field_13974.method_14256(player, world, player.method_5998(hand), hand);
            case "use_on": {
                class_2338 pos = blockPos(args, 0);
                Set<class_1297> before = entities(world);
                class_1269 result = player.field_13974.method_14262(player, world, player.method_5998(hand),
                        hand, new class_3965(pos.method_46558(), class_2350.field_11036, pos, false));
                List<String> spawned = new ArrayList<>();
                for (class_1297 e : entities(world)) if (!before.contains(e)) spawned.add(e.method_5864().toString());
                return "use_on: " + result + (spawned.isEmpty() ? "" : ", spawned " + String.join(" ", spawned));
            }
            case "break": {
                class_2338 pos = blockPos(args, 0);
                class_2680 state = world.method_8320(pos);
                player.field_13974.method_14263(pos);
                return world.method_8320(pos).equals(state) ? state + " not broken" : "broke " + state;
            }
            case "interact": {
                class_1297 target = entity(server, args[0]);
                class_1269 result = player.method_7287(target, hand);
                return "interact: " + result + (player.method_5765() ? ", riding " + player.method_5854() : "");
            }
            case "fish": {
                class_1297 target = entity(server, args[0]);
                class_1536 bobber = class_1299.FISHING_BOBBER.method_5883(world);
                launch(bobber, player, target);
                class_1297 hooked = bobber.method_26957();
                bobber.method_31472();
                return hooked != null ? "hooked " + hooked : "nothing hooked";
            }
            case "attack": {
                class_1297 target = entity(server, args[0]);
                player.method_7324(target);
                return target + " health: " + health(target);
            }
            case "shoot": {
                class_1297 target = entity(server, args[1]);
                class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(args[0]));
                if (type == null || !(type.method_5883(world) instanceof class_1676 projectile)) return "Unknown projectile " + args[0];
                Object before = target instanceof class_1309 l ? l.method_6081() : null;
                launch(projectile, player, target);
                boolean hit = target instanceof class_1309 l && l.method_6081() != before;
                return target + (hit ? " hit by " + args[0] : " not hit") + ", health: " + health(target);
            }
            case "craft":
                return Crafting.craft(player, args[0], Arrays.copyOfRange(args, 1, args.length));
            case "chat": {
                player.field_13987.method_12048(new class_2797(String.join(" ", args)));
                List<String> feedback = server.takeFeedback();
                return feedback.isEmpty() ? "message not broadcast" : String.join(" | ", feedback);
            }
            case "command": {
                player.field_13987.method_45010(String.join(" ", args));
                List<String> feedback = server.takeFeedback();
                return feedback.isEmpty() ? "no output" : String.join(" | ", feedback);
            }
            case "portal": {
                class_2338 pos = player.method_24515();
                if (!world.method_8320(pos).method_27852(class_2246.NETHER_PORTAL)) world.method_8501(pos, class_2246.NETHER_PORTAL.method_9564());
                player.method_60697((class_9797) class_2246.NETHER_PORTAL, pos);
                player.method_60698();
                return player + " at " + where(player);
            }
            case "teleport": {
                double x = Double.parseDouble(args[1]), y = Double.parseDouble(args[2]), z = Double.parseDouble(args[3]);
                switch (args[0]) {
                    case "particles" -> player.method_6082(x, y, z, true);
                    case "request" -> player.method_5859(x, y, z);
                    case "dismount" -> player.method_33567(x, y, z);
                    default -> {
                        return "Unknown teleport " + args[0];
                    }
                }
                return player + " at " + where(player);
            }
            default:
                return "Unknown action " + action;
        }
    }

    /** The projectile, owned by the player and carrying the held item, reaches the target and hits it. */
    private static void launch(class_1676 projectile, class_3222 player, class_1297 target) {
        projectile.method_7432(player);
        projectile.setStack(player.method_5998(class_1268.field_5808).method_7972());
        // The projectile is placed on the target and its hit is applied at once, so it never flies
        // and cannot miss, unlike projectiles in Minecraft, which move over ticks.
        projectile.method_5814(target.method_23317(), target.method_23318(), target.method_23321());
        ((class_3218) target.method_37908()).method_8649(projectile);
        projectile.method_7454(new class_3966(target));
    }

    private static Set<class_1297> entities(class_3218 world) {
        return StreamSupport.stream(world.method_27909().spliterator(), false).collect(Collectors.toCollection(HashSet::new));
    }

    private static String health(class_1297 entity) {
        return entity instanceof class_1309 l ? String.valueOf(l.method_6032()) : "none";
    }

    static String where(class_1297 entity) {
        class_243 p = entity.method_19538();
        return p.field_1352 + " " + p.field_1351 + " " + p.field_1350 + " in " + entity.method_37908().method_27983().method_29177();
    }

    private static class_2338 blockPos(String[] args, int from) {
        return new class_2338(Integer.parseInt(args[from]), Integer.parseInt(args[from + 1]), Integer.parseInt(args[from + 2]));
    }

    static class_3222 player(MinecraftServer server, String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) throw new IllegalArgumentException("No player " + name);
        return player;
    }

    /** An entity by player name, custom name or UUID. */
    static class_1297 entity(MinecraftServer server, String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player != null) return player;
        for (class_3218 world : server.method_3738()) {
            for (class_1297 e : world.method_27909()) {
                if (e.method_5667().toString().equals(name) || e.method_5477().getString().equals(name)) return e;
            }
        }
        throw new IllegalArgumentException("No entity " + name);
    }

    /** A world by dimension id; the overworld when none is given. */
    static class_3218 world(MinecraftServer server, String dimension) {
        if (dimension == null) return server.method_3847(MinecraftServer.OVERWORLD);
        class_2960 id = class_2960.method_12829(dimension);
        class_3218 world = id == null ? null : server.method_3847(class_5321.method_29179(class_7924.WORLD, id));
        if (world == null) throw new IllegalArgumentException("No dimension " + dimension);
        return world;
    }

    private static boolean isDimension(MinecraftServer server, String word) {
        class_2960 id = class_2960.method_12829(word);
        return id != null && server.method_3847(class_5321.method_29179(class_7924.WORLD, id)) != null;
    }

    /** An optional word of the command, or null. */
    static String optional(CommandContext<class_2168> c, String name) {
        try {
            return StringArgumentType.getString(c, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static double number(CommandContext<class_2168> c, String name) {
        return ((Number) c.getArgument(name, Object.class)).doubleValue();
    }

    /** A block id with optional properties: minecraft:water[level=3]. */
    static class_2680 blockState(String text) {
        int bracket = text.indexOf('[');
        class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(bracket < 0 ? text : text.substring(0, bracket)));
        if (block == null) throw new IllegalArgumentException("Unknown block " + text);
        class_2680 state = block.method_9564();
        if (bracket >= 0) {
            for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
                String[] kv = pair.split("=");
                @SuppressWarnings("unchecked")
                class_2769<Integer> property = (class_2769<Integer>) block.property(kv[0]);
                Integer value = property == null ? null : property.parse(kv[1]);
                if (value == null) throw new IllegalArgumentException("Invalid property " + pair + " of " + text);
                state = state.method_11657(property, value);
            }
        }
        return state;
    }

    public static int setBlock(CommandContext<class_2168> c) {
        class_3218 world = world(c.getSource().method_9211(), optional(c, "dimension"));
        class_2338 pos = class_2338.method_49637(number(c, "x"), number(c, "y"), number(c, "z"));
        class_2680 state = blockState(StringArgumentType.getString(c, "block"));
        world.method_8501(pos, state);
        c.getSource().method_9211().feedback("Changed the block at " + pos + " to " + state);
        return 1;
    }

    public static int summon(CommandContext<class_2168> c) {
        MinecraftServer server = c.getSource().method_9211();
        String name = optional(c, "name"), dimension = optional(c, "dimension");
        if (dimension == null && name != null && isDimension(server, name)) {
            dimension = name;
            name = null;
        }
        class_3218 world = world(server, dimension);
        class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(StringArgumentType.getString(c, "entity")));
        class_1297 entity = type == null ? null : type.method_5883(world);
        if (entity == null) throw new IllegalArgumentException("Cannot summon " + StringArgumentType.getString(c, "entity"));
        entity.method_5814(number(c, "x"), number(c, "y"), number(c, "z"));
        if (name != null) entity.method_5665(class_2561.method_43470(name));
        world.method_8649(entity);
        server.feedback("Summoned " + type + " " + entity.method_5667());
        return 1;
    }

    public static int give(CommandContext<class_2168> c) {
        MinecraftServer server = c.getSource().method_9211();
        class_1297 target = entity(server, StringArgumentType.getString(c, "target"));
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(StringArgumentType.getString(c, "item")));
        if (item == null) throw new IllegalArgumentException("Unknown item " + StringArgumentType.getString(c, "item"));
        String count = optional(c, "count");
        class_1799 stack = new class_1799(item, count == null ? 1 : Integer.parseInt(count));
        String slot = optional(c, "slot");
        Slots.put(target, slot, stack);
        server.feedback("Gave " + stack + " to " + target + (slot == null ? "" : " in " + slot));
        return 1;
    }

    public static int teleport(CommandContext<class_2168> c) {
        MinecraftServer server = c.getSource().method_9211();
        class_1297 target = entity(server, StringArgumentType.getString(c, "target"));
        class_3218 world = world(server, optional(c, "dimension"));
        boolean moved = target.method_48105(world, number(c, "x"), number(c, "y"), number(c, "z"), Set.of(), target.method_36454(), target.method_36455());
        server.feedback(moved ? "Teleported " + target + " to " + where(target) : target + " was not teleported, at " + where(target));
        return moved ? 1 : 0;
    }

    public static int placeStructure(CommandContext<class_2168> c) {
        MinecraftServer server = c.getSource().method_9211();
        class_3218 world = world(server, optional(c, "dimension"));
        class_3195 structure = server.method_30611().method_30530(class_7924.field_41246).method_10223(class_2960.method_60654(StringArgumentType.getString(c, "structure")));
        if (structure == null) throw new IllegalArgumentException("Unknown structure " + StringArgumentType.getString(c, "structure"));
        class_243 center = new class_243(number(c, "x"), number(c, "y"), number(c, "z"));
        world.method_27056().place(structure, class_238.around(center, 16));
        server.feedback("Placed structure " + StringArgumentType.getString(c, "structure") + " around " + class_2338.method_49637(center.field_1352, center.field_1351, center.field_1350));
        return 1;
    }
}
