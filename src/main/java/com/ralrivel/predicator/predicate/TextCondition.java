/*
 * Builds text-matching loot conditions that read a String parameter from a class_47 context and
 * test it by prefix, suffix, occurrence count, equality, length or regex, plus two wrappers that
 * rewrite a parameter and hand the copied context to a nested class_5341 term. Every subclass
 * reports the one shared loot_condition_type, whose CODEC reads a "type" id, finds its entry in
 * conditions_map and decodes the remaining fields with that entry's MapCodec; encoding walks back
 * through conditions_to_id_map. Both maps are static state filled by bootstrap() and
 * registerTextConditionType, so CODEC resolves only ids registered before it runs.
 */
package com.ralrivel.predicator.predicate;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.KeyDispatchCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.PredicatorEarlyUtils;
import com.ralrivel.predicator.util.LootContextParameterRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.UnaryOperator;

import net.minecraft.class_169;
import net.minecraft.class_2168;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_5658;
import net.minecraft.class_5659;
import net.minecraft.class_5699;
import net.minecraft.class_7923;

public abstract class TextCondition implements class_5341 {

    /**
     * Field names shared by every subclass codec below, so all target-oriented conditions write
     * their parameter under "target" and all pattern conditions write their flag under
     * "case_sensitive".
     */
    private static final String TARGET_KEY = "target";
    private static final String CS_KEY = "case_sensitive";
    /**
     * Forward lookup from type id to entry, used when decoding; registerTextConditionType consults
     * the builtin flag here before replacing anything.
     */
    private static final Map<class_2960, TextConditionTypeEntry<?>> conditions_map = new HashMap<>();
    /**
     * Reverse lookup from entry to id, used when encoding; TextConditionTypeEntry does not
     * override equals or hashCode, so keys match by identity and only the exact stored entry
     * object finds its id.
     */
    private static final Map<TextConditionTypeEntry<?>, class_2960> conditions_to_id_map = new HashMap<>();

    public static abstract class TargetOrientedTextCondition extends TextCondition {

        /**
         * The parameter whose String value the subclass reads from the context when testing.
         */
        protected final class_169<String> target;

        TargetOrientedTextCondition(class_169<String> parameter) {
            this.target = parameter;
        }

        public final class_169<String> getTarget() {
            return this.target;
        }

    }

    /**
     * Dispatch codec: decoding maps the "type" identifier through conditions_map, failing with
     * "Unknown text condition type" for an unregistered id, then decodes the rest with
     * entry.getCodec(); encoding takes the instance's entry from textConditionTypeEntry() and
     * writes its id from conditions_to_id_map. The key codec is wrapped by class_5699.method_56942
     * with a function that returns Lifecycle.experimental() for every entry.
     */
    public static final MapCodec<TextCondition> CODEC =
            new KeyDispatchCodec<>("type",
                    class_5699.method_56942(class_2960.field_25139.comapFlatMap(
                            id -> Optional.ofNullable(conditions_map.get(id)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown text condition type " + id)),
                            conditions_to_id_map::get),
                            o -> Lifecycle.experimental()
                    ),
                    PredicatorEarlyUtils.function(TextCondition::textConditionTypeEntry)
                            .andThen(DataResult::success),
                    entry -> DataResult.success(entry.getCodec())
            );

    /**
     * One condition type object built from CODEC and shared by all text conditions; bootstrap
     * registers it under Predicator.id("text").
     */
    public static final class_5342 loot_condition_type = new class_5342(CODEC);

    /**
     * Final, so no subclass can report a different type; every instance is serialized through the
     * same dispatch CODEC above.
     */
    @Override
    public final class_5342 method_29325() {
        return loot_condition_type;
    }

    /**
     * These ids are built with class_2960.method_12829 rather than Predicator.id, unlike the
     * condition type ids further down.
     */
    private static final class_2960 msg_id = class_2960.method_12829("message");
    private static final class_2960 cmd_id = class_2960.method_12829("command");
    private static final class_2960 full_cmd_id = class_2960.method_12829("command_line");
    private static final class_2960 entity_name_id = class_2960.method_12829("entity_name");
    /**
     * Public String parameters the conditions can target; CmdArgCondition reads and rewrites
     * command directly.
     */
    public static final class_169<String> message = new class_169<>(msg_id);
    public static final class_169<String> command = new class_169<>(cmd_id);
    public static final class_169<String> full_command = new class_169<>(full_cmd_id);
    public static final class_169<String> entity_name = new class_169<>(entity_name_id);

    private static final class_2960 any_id = Predicator.id("any");
    /**
     * Condition that passes for every context; bootstrap registers it with MapCodec.unit(ANY), so
     * decoding "any" always yields this same instance and no other fields are read.
     */
    public static final TextCondition ANY = new TextCondition() {
        @Override
        public boolean test(class_47 context) {
            return true;
        }

        @Override
        class_2960 textConditionType() {
            return any_id;
        }
    };

    /**
     * Package-private, so only classes in this package can supply a type id; each returns one of
     * the id constants registered in bootstrap, which textConditionTypeEntry then looks up.
     */
    abstract class_2960 textConditionType();

    /**
     * Pairs a condition class with its MapCodec; the builtin flag marks entries from bootstrap,
     * which registerTextConditionType refuses to replace.
     */
    public static class TextConditionTypeEntry<T extends TextCondition> {
        public final Class<T> type;
        public final MapCodec<T> codec;
        private final boolean builtin;

        /**
         * Used by bootstrap with builtin true and by registerTextConditionType with false.
         */
        private TextConditionTypeEntry(Class<T> type, MapCodec<T> codec, boolean builtin) {
            this.type = type;
            this.codec = codec;
            this.builtin = builtin;
        }

        /**
         * Public construction always gives a non-builtin entry, so outside code cannot mark its
         * own entries as protected.
         */
        public TextConditionTypeEntry(Class<T> type, MapCodec<T> codec) {
            this.type = type;
            this.codec = codec;
            this.builtin = false;
        }

        public MapCodec<T> getCodec() {
            return codec;
        }

        public boolean isBuiltin() {
            return this.builtin;
        }
    }

    /**
     * Registers or replaces a type: compute keeps an existing builtin entry and otherwise installs
     * a fresh non-builtin one, then maps the resulting entry back to id. The return value says
     * whether the stored entry now carries the given codec, so an attempt to replace "starts_with"
     * after bootstrap returns false. A call made before bootstrap for a built-in id is overwritten
     * later by registerBuiltin's plain put.
     */
    public static <T extends TextCondition> boolean registerTextConditionType(class_2960 id, Class<T> type, MapCodec<T> codec) {
        TextConditionTypeEntry<?> entry = conditions_map
                .compute(id, (i, e) -> (e == null || !e.builtin) ? new TextConditionTypeEntry<>(type, codec, false) : e);
        conditions_to_id_map.put(entry, id);
        return entry.codec == codec;
    }

    /**
     * Looks up the entry by this instance's type id; CODEC uses it when encoding, and it returns
     * null until that id has been registered.
     */
    public final TextConditionTypeEntry<? extends TextCondition> textConditionTypeEntry() {
        return conditions_map.get(this.textConditionType());
    }

    public static abstract class SimplePatternCondition extends TextCondition.TargetOrientedTextCondition {

        protected final String pattern;
        protected final boolean caseSensitive;

        /**
         * A case-insensitive pattern is stored lowercased, so getPattern and the encoded pattern
         * are the lowered text, and each test only needs to lowercase the input.
         */
        SimplePatternCondition(class_169<String> parameter, String pattern, boolean caseSensitive) {
            super(parameter);
            this.pattern = caseSensitive ? pattern : pattern.toLowerCase();
            this.caseSensitive = caseSensitive;
        }

        public final String getPattern() {
            return this.pattern;
        }

        public final boolean isCaseSensitive() {
            return this.caseSensitive;
        }
    }

    private static final class_2960 startsWith_id = Predicator.id("starts_with");

    public static class StartsWithCondition extends TextCondition.SimplePatternCondition {

        StartsWithCondition(class_169<String> parameter, String pattern, boolean caseSensitive) {
            super(parameter, pattern, caseSensitive);
        }

        @Override
        class_2960 textConditionType() {
            return startsWith_id;
        }

        /**
         * Lowercases the input when case-insensitive so it meets the already lowered pattern:
         * pattern "Hel" is stored as "hel", "HELLO" becomes "hello" and passes. A missing value
         * fails.
         */
        @Override
        public boolean test(class_47 context) {
            String s = context.method_296(target);
            if (!caseSensitive && s != null) {
                s = s.toLowerCase();
            }
            return s != null && s.startsWith(pattern);
        }

        /**
         * The target is read as an identifier and turned into a parameter by
         * LootContextParameterRegistry.getParameter; encoding goes back through
         * class_169::method_746 wrapped in PredicatorEarlyUtils.nullCheckFunction. The pattern
         * must be 1 to 2048 characters and case_sensitive is required.
         */
        public static final MapCodec<TextCondition.StartsWithCondition> CODEC =
                RecordCodecBuilder.mapCodec(
                        instance ->
                                instance.group(
                                        class_2960.field_25139.fieldOf(TARGET_KEY)
                                                .xmap(LootContextParameterRegistry::getParameter,
                                                        PredicatorEarlyUtils.nullCheckFunction(class_169::method_746))
                                                .forGetter(TextCondition.TargetOrientedTextCondition::getTarget),
                                        Codec.string(1, 2048)
                                                .fieldOf("pattern")
                                                .forGetter(TextCondition.SimplePatternCondition::getPattern),
                                        Codec.BOOL.fieldOf(CS_KEY).forGetter(TextCondition.SimplePatternCondition::isCaseSensitive)
                                ).apply(instance, StartsWithCondition::new)
                );

    }

    private static final class_2960 endsWith_id = Predicator.id("ends_with");

    public static class EndsWithCondition extends TextCondition.SimplePatternCondition {

        EndsWithCondition(class_169<String> parameter, String pattern, boolean caseSensitive) {
            super(parameter, pattern, caseSensitive);
        }

        @Override
        class_2960 textConditionType() {
            return endsWith_id;
        }

        /**
         * Same shape as the prefix test: a missing value fails, otherwise the input is lowercased
         * when needed and compared against the stored pattern's end.
         */
        @Override
        public boolean test(class_47 context) {
            String string = context.method_296(this.target);
            if (!this.caseSensitive && string != null) {
                string = string.toLowerCase();
            }
            return string != null && string.endsWith(this.pattern);
        }

        /**
         * Reads the pattern from a field named "predicate", 1 to 2048 characters, with the same
         * target and case_sensitive handling as the prefix codec.
         */
        public static final MapCodec<TextCondition.EndsWithCondition> CODEC =
                RecordCodecBuilder.mapCodec(
                        instance ->
                                instance.group(
                                        class_2960.field_25139.fieldOf(TARGET_KEY)
                                                .xmap(LootContextParameterRegistry::getParameter,
                                                        PredicatorEarlyUtils.nullCheckFunction(class_169::method_746))
                                                .forGetter(TextCondition.TargetOrientedTextCondition::getTarget),
                                        Codec.string(1, 2048)
                                                .fieldOf("predicate")
                                                .forGetter(TextCondition.SimplePatternCondition::getPattern),
                                        Codec.BOOL.fieldOf(CS_KEY).forGetter(TextCondition.SimplePatternCondition::isCaseSensitive)
                                ).apply(instance, EndsWithCondition::new)
                );

    }

    private static final class_2960 contains_id = Predicator.id("contains");

    public static class ContainsCondition extends TextCondition.SimplePatternCondition {

        /**
         * How many occurrences are required; null falls back to a plain contains check, but the
         * codec defaults it to Predicator.ONE when absent.
         */
        private final class_5658 times;

        ContainsCondition(class_169<String> parameter, String pattern, boolean caseSensitive, class_5658 times) {
            super(parameter, pattern, caseSensitive);
            this.times = times;
        }

        @Override
        class_2960 textConditionType() {
            return contains_id;
        }

        public class_5658 getTimes() {
            return times;
        }

        /**
         * An empty pattern passes before the context is read; the codec's minimum length keeps
         * decoded patterns from being empty, so this covers only direct construction.
         */
        @Override
        public boolean test(class_47 context) {
            if (this.pattern.isEmpty()) {
                return true;
            }
            String string = context.method_296(this.target);
            if (string == null) {
                return false;
            }
            String p = this.pattern;
            if (!this.caseSensitive) {
                p = p.toLowerCase();
                string = string.toLowerCase();
            }
            if (times == null) {
                return string.contains(p);
            } else {
                // each match only skips one character, so overlapping occurrences are counted
                for (int i = times.method_366(context); i > 0; --i) {
                    int x = string.indexOf(p);
                    if (x == -1) return false;
                    string = string.substring(x + 1);
                }
                return true;
            }
        }

        /**
         * Like the other pattern codecs the pattern is read from "predicate" with 1 to 2048
         * characters; "times" is optional and defaults to Predicator.ONE.
         */
        public static final MapCodec<TextCondition.ContainsCondition> CODEC =
                RecordCodecBuilder.mapCodec(
                        instance ->
                                instance.group(
                                        class_2960.field_25139.fieldOf(TARGET_KEY)
                                                .xmap(LootContextParameterRegistry::getParameter,
                                                        PredicatorEarlyUtils.nullCheckFunction(class_169::method_746))
                                                .forGetter(TextCondition.TargetOrientedTextCondition::getTarget),
                                        Codec.string(1, 2048)
                                                .fieldOf("predicate")
                                                .forGetter(TextCondition.SimplePatternCondition::getPattern),
                                        Codec.BOOL.fieldOf(CS_KEY).forGetter(TextCondition.SimplePatternCondition::isCaseSensitive),
                                        class_5659.field_45888
                                                .optionalFieldOf("times", Predicator.ONE)
                                                .forGetter(ContainsCondition::getTimes)
                                ).apply(instance, ContainsCondition::new)
                );
    }

    private static final class_2960 equals_id = Predicator.id("equals");

    public static class EqualsCondition extends TextCondition.SimplePatternCondition {

        EqualsCondition(class_169<String> parameter, String pattern, boolean caseSensitive) {
            super(parameter, pattern, caseSensitive);
        }

        @Override
        class_2960 textConditionType() {
            return equals_id;
        }

        /**
         * Case-insensitive matching uses equalsIgnoreCase against the stored lowercased pattern,
         * so "ABC" equals pattern "abc"; a missing value fails.
         */
        @Override
        public boolean test(class_47 context) {
            String s = context.method_296(this.target);
            if (s == null) {
                return false;
            } else {
                return caseSensitive ? pattern.equals(s) : pattern.equalsIgnoreCase(s);
            }
        }

        /**
         * Unlike the prefix, suffix and contains codecs, the pattern here has no upper length
         * limit beyond Integer.MAX_VALUE.
         */
        public static final MapCodec<TextCondition.EqualsCondition> CODEC =
                RecordCodecBuilder.mapCodec(
                        instance ->
                                instance.group(
                                        class_2960.field_25139.fieldOf(TARGET_KEY)
                                                .xmap(LootContextParameterRegistry::getParameter,
                                                        PredicatorEarlyUtils.nullCheckFunction(class_169::method_746))
                                                .forGetter(TextCondition.TargetOrientedTextCondition::getTarget),
                                        Codec.string(1, Integer.MAX_VALUE)
                                                .fieldOf("pattern")
                                                .forGetter(TextCondition.SimplePatternCondition::getPattern),
                                        Codec.BOOL.fieldOf(CS_KEY).forGetter(TextCondition.SimplePatternCondition::isCaseSensitive)
                                ).apply(instance, EqualsCondition::new)
                );

    }

    private static final class_2960 length_id = Predicator.id("length");

    public static class LengthCondition extends TextCondition.TargetOrientedTextCondition {

        /**
         * Null min and max mean no lower or upper bound; both are evaluated against the context on
         * every test.
         */
        private final class_5658 min;
        private final class_5658 max;

        LengthCondition(class_169<String> parameter, class_5658 min, class_5658 max) {
            super(parameter);
            this.min = min;
            this.max = max;
        }

        @Override
        class_2960 textConditionType() {
            return length_id;
        }

        public class_5658 getMin() {
            return min;
        }

        public class_5658 getMax() {
            return max;
        }

        /**
         * Bounds are inclusive: min 2 and max 4 accept "abc" of length 3 and reject "abcde"; a
         * missing value fails regardless of bounds.
         */
        @Override
        public boolean test(class_47 context) {
            String s = context.method_296(this.target);
            int i = min != null ? min.method_366(context) : 0;
            int j = max != null ? max.method_366(context) : Integer.MAX_VALUE;
            return s != null && s.length() >= i && s.length() <= j;
        }

        /**
         * "minimum" defaults to Predicator.ZERO and "maximum" to null, which test treats as
         * Integer.MAX_VALUE.
         */
        public static final MapCodec<TextCondition.LengthCondition> CODEC =
                RecordCodecBuilder.mapCodec(
                        instance ->
                                instance.group(
                                        class_2960.field_25139.fieldOf(TARGET_KEY)
                                                .xmap(LootContextParameterRegistry::getParameter,
                                                        PredicatorEarlyUtils.nullCheckFunction(class_169::method_746))
                                                .forGetter(TextCondition.TargetOrientedTextCondition::getTarget),
                                        class_5659.field_45888.optionalFieldOf("minimum", Predicator.ZERO).forGetter(LengthCondition::getMin),
                                        class_5659.field_45888.optionalFieldOf("maximum", null).forGetter(LengthCondition::getMax)
                                ).apply(instance, LengthCondition::new)
                );
    }

    private static final class_2960 regex_id = Predicator.id("regex");

    public static final class RegexCondition extends TextCondition.TargetOrientedTextCondition {

        private final String expression;

        RegexCondition(class_169<String> parameter, String expression) {
            super(parameter);
            this.expression = expression;
        }

        @Override
        class_2960 textConditionType() {
            return regex_id;
        }

        public String getExpression() {
            return expression;
        }

        /**
         * String.matches requires the whole value to match, so expression "ab" accepts "ab" but
         * not "abc"; the expression is compiled again on every call.
         */
        @Override
        public boolean test(class_47 context) {
            String s = context.method_296(target);
            return s != null && s.matches(this.expression);
        }

        /**
         * The expression must be at least one character; it is not compiled or checked when
         * decoded, only when tested.
         */
        public static final MapCodec<TextCondition.RegexCondition> CODEC =
                RecordCodecBuilder.mapCodec(
                        instance ->
                                instance.group(
                                        class_2960.field_25139.fieldOf(TARGET_KEY)
                                                .xmap(LootContextParameterRegistry::getParameter,
                                                        PredicatorEarlyUtils.nullCheckFunction(class_169::method_746))
                                                .forGetter(TextCondition.TargetOrientedTextCondition::getTarget),
                                        Codec.string(1, Integer.MAX_VALUE).fieldOf("expression").forGetter(RegexCondition::getExpression)
                                ).apply(instance, RegexCondition::new)
                );

    }

    private static final class_2960 substring_id = Predicator.id("substring");

    public static class SubStringCondition
        extends TextCondition.TargetOrientedTextCondition {

        /**
         * The nested condition run against a context whose target value has been cut down to the
         * chosen range.
         */
        private final class_5341 term;
        private final class_5658 from;
        private final class_5658 to;

        SubStringCondition(class_169<String> parameter, class_5341 term, class_5658 from, class_5658 to) {
            super(parameter);
            this.term = term;
            this.from = from;
            this.to = to;
        }

        @Override
        class_2960 textConditionType() {
            return substring_id;
        }

        public class_5341 getTerm() {
            return term;
        }

        public class_5658 getFrom() {
            return from;
        }

        public class_5658 getTo() {
            return to;
        }

        /**
         * Builds a cutting operation from whichever bounds exist, then copies the context through
         * Predicator.copyContext with a ContextTransformer over target and that operation, and
         * returns what term says about the copy. With neither bound set the operation passed is
         * null.
         */
        @Override
        public boolean test(class_47 context) {
            UnaryOperator<String> op;
            if (from == null) {
                if (to == null) {
                    op = null;
                } else {
                    // With only to set, the bound is read inside the lambda each time it runs and
                    // clamps to the length, so to 3 on "ab" keeps "ab", and a negative end to 0.
                    op = s -> s.substring(0, Math.max(0, Math.min(s.length(), to.method_366(context))));
                }
            } else {
                if (to == null) {
                    // With only from set, a negative start clamps to 0, so from -1 keeps the whole
                    // string, and a start past the end to the length, so from 3 on "ab" gives "".
                    op = s -> s.substring(Math.min(s.length(), Math.max(0, from.method_366(context))));
                } else {
                    // When both bounds are set they are read once here, before any string is seen,
                    // and an inverted pair such as from 5 with to 3 fails at once without running
                    // term.
                    int i = from.method_366(context);
                    int j = to.method_366(context);
                    if (i > j) return false;
                    // Both bounds clamp to 0 and to the string length, so from -2 with to 3 on
                    // "abcdef" gives "abc", from 2 with to 10 gives "cdef", and from 8 with to 10
                    // gives "".
                    op = s -> s.substring(Math.min(s.length(), Math.max(0, i)), Math.max(0, Math.min(j, s.length())));
                }
            }
            class_47 copy = Predicator.copyContext(context, new ContextTransformer<String>(target, op, () -> null, true, false));
            return term.test(copy);
        }

        /**
         * "from" and "to" are both optional and default to null, choosing which branch of test
         * builds the cutting operation; "term" is any class_5341 read through
         * class_5341.field_51809.
         */
        public static final MapCodec<SubStringCondition> CODEC =
                RecordCodecBuilder.mapCodec(
                        instance ->
                                instance.group(
                                        class_2960.field_25139.fieldOf(TARGET_KEY)
                                                .xmap(LootContextParameterRegistry::getParameter,
                                                        PredicatorEarlyUtils.nullCheckFunction(class_169::method_746))
                                                .forGetter(TargetOrientedTextCondition::getTarget),
                                        class_5341.field_51809.fieldOf("term").forGetter(SubStringCondition::getTerm),
                                        class_5659.field_45888.optionalFieldOf("from", null).forGetter(SubStringCondition::getFrom),
                                        class_5659.field_45888.optionalFieldOf("to", null).forGetter(SubStringCondition::getTo)
                                ).apply(instance, SubStringCondition::new)
                );
    }

    private static final class_2960 cmd_arg_id = Predicator.id("with_command_argument");

    public static class CmdArgCondition extends TextCondition.TargetOrientedTextCondition {

        /**
         * The nested condition tested against a context whose command value is replaced by the
         * chosen argument's text.
         */
        private final class_5341 term;
        /**
         * Matched against parsed node names ignoring case.
         */
        private final String argument;

        CmdArgCondition(class_169<String> parameter, class_5341 term, String argument) {
            super(parameter);
            this.term = term;
            this.argument = argument;
        }

        @Override
        class_2960 textConditionType() {
            return cmd_arg_id;
        }

        public class_5341 getTerm() {
            return term;
        }

        public String getArgument() {
            return argument;
        }

        /**
         * Reads the command parameter rather than target, and needs both it and the
         * Predicator.command_context value; either missing fails.
         */
        @Override
        public boolean test(class_47 context) {
            String cmd = context.method_296(command);
            CommandContext<class_2168> ctx = context.method_296(Predicator.command_context);
            if (cmd == null || ctx == null) return false;
            // The first node whose name matches wins: its range is cut out of the full input, so
            // for input "give @p diamond" a node covering 5 to 7 yields "@p". That text replaces
            // the command value in a copied context and term decides the result; no matching node
            // fails.
            for (var node : ctx.getNodes()) {
                if (node.getNode().getName().equalsIgnoreCase(argument)) {
                    String result = ctx.getInput().substring(node.getRange().getStart(), node.getRange().getEnd());
                    class_47 copy = Predicator.copyContext(context, new ContextTransformer<>(command, s -> result, () -> null, true, false));
                    return term.test(copy);
                }
            }
            return false;
        }

        /**
         * "argument" must be at least one character; "target" is still required and decoded like
         * the other codecs even though test reads command.
         */
        public static final MapCodec<CmdArgCondition> CODEC =
                RecordCodecBuilder.mapCodec(
                        instance ->
                                instance.group(
                                        class_2960.field_25139.fieldOf(TARGET_KEY)
                                                .xmap(LootContextParameterRegistry::getParameter,
                                                        PredicatorEarlyUtils.nullCheckFunction(class_169::method_746))
                                                .forGetter(TargetOrientedTextCondition::getTarget),
                                        class_5341.field_51809.fieldOf("term").forGetter(CmdArgCondition::getTerm),
                                        Codec.string(1, Integer.MAX_VALUE).fieldOf("argument").forGetter(CmdArgCondition::getArgument)
                                ).apply(instance, CmdArgCondition::new)
                );

    }

    /**
     * Writes both maps directly with no builtin check, so it overrides whatever was registered at
     * that id before.
     */
    private static void registerBuiltin(class_2960 id, TextConditionTypeEntry<?> entry) {
        conditions_map.put(id, entry);
        conditions_to_id_map.put(entry, id);
    }

    /**
     * Registers loot_condition_type under Predicator.id("text") through class_2378.method_10230,
     * then fills both lookup maps with every built-in type marked builtin, which is what later
     * stops registerTextConditionType from replacing them. It must run before CODEC can decode any
     * of these ids.
     */
    public static void bootstrap() {
        class_2378.method_10230(class_7923.field_41135, Predicator.id("text"), loot_condition_type);
        registerBuiltin(any_id, new TextConditionTypeEntry<>(TextCondition.class, MapCodec.unit(ANY), true));
        registerBuiltin(startsWith_id, new TextConditionTypeEntry<>(StartsWithCondition.class, StartsWithCondition.CODEC, true));
        registerBuiltin(endsWith_id, new TextConditionTypeEntry<>(EndsWithCondition.class, EndsWithCondition.CODEC, true));
        registerBuiltin(contains_id, new TextConditionTypeEntry<>(ContainsCondition.class, ContainsCondition.CODEC, true));
        registerBuiltin(equals_id, new TextConditionTypeEntry<>(EqualsCondition.class, EqualsCondition.CODEC, true));
        registerBuiltin(length_id, new TextConditionTypeEntry<>(LengthCondition.class, LengthCondition.CODEC, true));
        registerBuiltin(regex_id, new TextConditionTypeEntry<>(RegexCondition.class, RegexCondition.CODEC, true));
        registerBuiltin(substring_id, new TextConditionTypeEntry<>(SubStringCondition.class, SubStringCondition.CODEC, true));
        registerBuiltin(cmd_arg_id, new TextConditionTypeEntry<>(CmdArgCondition.class, CmdArgCondition.CODEC, true));
    }

}
