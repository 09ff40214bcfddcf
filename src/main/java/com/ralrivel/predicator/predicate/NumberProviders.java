/*
 * Builds numeric expressions that each compute a float from a class_47 context through
 * method_32454. The values come from arithmetic over nested class_5658 values, from text or entity
 * data in the context, from a game rule, or from branches picked by class_5341 conditions. Nested
 * values are evaluated again on every call, so one expression tree can freely mix these types.
 * Each provider type has a MapCodec built with RecordCodecBuilder, wrapped in a public static
 * class_5657 field that its method_365 returns. bootstrap registers every such field under an id
 * from Predicator.id. Several constructors throw on names or ids that cannot be resolved, so bad
 * data fails when a provider is built, not when it is evaluated.
 */
package com.ralrivel.predicator.predicate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.PredicatorEarlyUtils;
import com.ralrivel.predicator.util.EntityProperty;
import com.ralrivel.predicator.util.LootContextParameterRegistry;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import mc.recraftors.unruled_api.rules.DoubleRule;
import mc.recraftors.unruled_api.rules.FloatRule;
import mc.recraftors.unruled_api.rules.LongRule;

import net.minecraft.class_1297;
import net.minecraft.class_169;
import net.minecraft.class_1928;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5657;
import net.minecraft.class_5658;
import net.minecraft.class_5659;
import net.minecraft.class_7923;

public class NumberProviders {
    /**
     * Each field wraps exactly one provider's CODEC. The matching provider's method_365 returns
     * this same field and bootstrap registers it, so adding a provider type needs all three pieces
     * to line up.
     */
    public static final class_5657 sum = new class_5657(SumNumberProvider.CODEC);
    public static final class_5657 subtraction = new class_5657(SubtractionNumberProvider.CODEC);
    public static final class_5657 factor = new class_5657(FactorNumberProvider.CODEC);
    public static final class_5657 division = new class_5657(DivisionNumberProvider.CODEC);
    public static final class_5657 average = new class_5657(AverageNumberProvider.CODEC);
    public static final class_5657 absolute = new class_5657(AbsNumberProvider.CODEC);
    public static final class_5657 negate = new class_5657(NegateNumberProvider.CODEC);
    public static final class_5657 ceil = new class_5657(CeilNumberProvider.CODEC);
    public static final class_5657 floor = new class_5657(FloorNumberProvider.CODEC);
    public static final class_5657 round = new class_5657(RoundNumberProvider.CODEC);
    public static final class_5657 truncate = new class_5657(TruncateNumberProvider.CODEC);
    public static final class_5657 square = new class_5657(SquareNumberProvider.CODEC);
    public static final class_5657 sqrt = new class_5657(SqrtNumberProvider.CODEC);
    public static final class_5657 sin = new class_5657(SineNumberProvider.CODEC);
    public static final class_5657 cos = new class_5657(CosineNumberProvider.CODEC);
    public static final class_5657 tan = new class_5657(TanNumberProvider.CODEC);
    public static final class_5657 asin = new class_5657(ASineNumberProvider.CODEC);
    public static final class_5657 acos = new class_5657(ACosineNumberProvider.CODEC);
    public static final class_5657 atan = new class_5657(ATanNumberProvider.CODEC);
    public static final class_5657 rad = new class_5657(RadNumberProvider.CODEC);
    public static final class_5657 deg = new class_5657(DegNumberProvider.CODEC);
    public static final class_5657 exp = new class_5657(ExpNumberProvider.CODEC);
    public static final class_5657 log = new class_5657(LogNumberProvider.CODEC);
    public static final class_5657 log10 = new class_5657(Log10NumberProvider.CODEC);
    public static final class_5657 log2 = new class_5657(Log2NumberProvider.CODEC);
    public static final class_5657 power = new class_5657(PowerNumberProvider.CODEC);
    public static final class_5657 mod = new class_5657(ModulusNumberProvider.CODEC);
    public static final class_5657 text_index_of = new class_5657(IndexOfNumberProvider.CODEC);
    public static final class_5657 text_occurrences = new class_5657(OccurrencesNumberProvider.CODEC);
    public static final class_5657 conditional = new class_5657(ConditionalNumberProvider.CODEC);
    public static final class_5657 first_match = new class_5657(FirstMatchNumberProvider.CODEC);
    public static final class_5657 entity_property = new class_5657(EntityPropertyNumberProvider.CODEC);
    public static final class_5657 gamerule = new class_5657(GameRuleNumberProvider.CODEC);
    public static final class_5657 context_parameter = new class_5657(ContextParameterNumberProvider.CODEC);

    /**
     * Decoding half of the list/array xmap used by the fold codecs: the decoded List becomes the
     * array the constructors expect. Encoding goes the other way through List::of applied to the
     * array returned by getTerms.
     */
    private static class_5658[] fromList(List<class_5658> list) { return list.toArray(class_5658[]::new); }

    /**
     * Evaluates as a left fold. The start value comes from baseProvider when it is set, otherwise
     * from base, and each term is then combined in array order as operator(accumulated, term). For
     * the non-commutative operators (subtract, divide), the order of terms in the data therefore
     * changes the result.
     */
    public abstract static class OperationBasedNumberProvider implements class_5658 {
        protected final class_5658[] terms;
        protected final BinaryOperator<Float> operator;
        /** Base of the operation if {@link #baseProvider} is {@code null}. Default value is {@code 0}. */
        protected final float base;
        /** Base of the operation, you can set it to null and specify a constant value in {@link #base} instead. */
        protected final class_5658 baseProvider;

        /**
         * Fixed-start form used by sum and multiply; baseProvider stays null, so evaluation always
         * starts from base.
         */
        protected OperationBasedNumberProvider(class_5658[] terms, BinaryOperator<Float> operator, float base) {
            this.terms = terms;
            this.operator = operator;
            this.base = base;
            this.baseProvider = null;
        }

        /**
         * Provider-start form used by subtract and divide. base is left at 0 and is only used if
         * the given baseProvider is null.
         */
        protected OperationBasedNumberProvider(class_5658[] terms, BinaryOperator<Float> operator, class_5658 baseProvider) {
            this.terms = terms;
            this.operator = operator;
            this.base = 0;
            this.baseProvider = baseProvider;
        }

        /**
         * Returns a copy, so the codec's encoder and other callers cannot alter the array this
         * provider folds over.
         */
        public final class_5658[] getTerms() { return Arrays.copyOf(terms, terms.length); }
        public final class_5658 getBaseProvider() { return baseProvider; }

        @Override
        public final float method_32454(class_47 context) {
            // The start value is evaluated before any term. For subtraction with from = 10 and
            // terms [3, 2], f starts at 10, becomes 7, then 5.
            float f = baseProvider == null ? base : baseProvider.method_32454(context);
            // With no terms the start value is returned unchanged, so an empty sum yields 0 and an
            // empty multiply yields 1. Every term is re-evaluated on each call.
            for (class_5658 term : terms) f = operator.apply(f, term.method_32454(context));
            return f;
        }
    }
    /**
     * Adds all terms to a start of 0, for example [1.5, 2, -0.5] gives 3.
     */
    public static class SumNumberProvider extends OperationBasedNumberProvider {
        public SumNumberProvider(class_5658[] terms) { super(terms, Float::sum, 0); }
        @Override
        public class_5657 method_365() { return sum; }
        /**
         * Only "terms" is serialized; the start of 0 is fixed by the constructor and never appears
         * in the data.
         */
        public static final MapCodec<SumNumberProvider> CODEC =
                RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_5659.field_45888.listOf().xmap(NumberProviders::fromList, List::of).fieldOf("terms").forGetter(OperationBasedNumberProvider::getTerms))
                        .apply(instance, SumNumberProvider::new));
    }
    /**
     * Subtracts each term in turn from the "from" value, for example from 10 with terms [3, 2]
     * gives 5.
     */
    public static class SubtractionNumberProvider extends OperationBasedNumberProvider {
        public SubtractionNumberProvider(class_5658[] terms, class_5658 from) { super(terms, (f1, f2) -> f1 - f2, from); }
        @Override
        public class_5657 method_365() { return subtraction; }
        /**
         * Needs both a "terms" list and a "from" value. "from" is read into baseProvider and
         * written back from getBaseProvider.
         */
        public static final MapCodec<SubtractionNumberProvider> CODEC =
                RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_5659.field_45888.listOf().xmap(NumberProviders::fromList, List::of).fieldOf("terms").forGetter(OperationBasedNumberProvider::getTerms),
                        class_5659.field_45888.fieldOf("from").forGetter(OperationBasedNumberProvider::getBaseProvider))
                        .apply(instance, SubtractionNumberProvider::new));
    }
    /**
     * Multiplies all terms starting from 1, for example [2, 3, 4] gives 24, and an empty list
     * gives 1.
     */
    public static class FactorNumberProvider extends OperationBasedNumberProvider {
        public FactorNumberProvider(class_5658[] terms) { super(terms, (f1, f2) -> f1 * f2, 1); }
        @Override
        public class_5657 method_365() { return factor; }
        public static final MapCodec<FactorNumberProvider> CODEC =
                RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_5659.field_45888.listOf().xmap(NumberProviders::fromList, List::of).fieldOf("terms").forGetter(OperationBasedNumberProvider::getTerms))
                        .apply(instance, FactorNumberProvider::new));
    }
    /**
     * Divides "from" by each term in turn, for example from 12 with terms [2, 3] gives 2. Float
     * division never throws: from 1 with term [0] gives Infinity, and 0 divided by 0 gives NaN.
     */
    public static class DivisionNumberProvider extends OperationBasedNumberProvider {
        public DivisionNumberProvider(class_5658[] terms, class_5658 from) { super(terms, (f1, f2) -> f1 / f2, from); }
        @Override
        public class_5657 method_365() { return division; }
        /**
         * Same shape as the subtraction codec: a "terms" list plus a required "from" value.
         */
        public static final MapCodec<DivisionNumberProvider> CODEC =
                RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_5659.field_45888.listOf().xmap(NumberProviders::fromList, List::of).fieldOf("terms").forGetter(OperationBasedNumberProvider::getTerms),
                        class_5659.field_45888.fieldOf("from").forGetter(OperationBasedNumberProvider::getBaseProvider))
                        .apply(instance, DivisionNumberProvider::new));
    }

    /**
     * Arithmetic mean of the listed values. Unlike the fold-based providers, it keeps the List as
     * decoded.
     */
    public record AverageNumberProvider(List<class_5658> values) implements class_5658 {
        @Override
        public float method_32454(class_47 context) {
            // Returning 0 for an empty list avoids the 0/0 division below, which would produce
            // NaN.
            if (values.isEmpty()) return 0;
            // Each value is evaluated once and summed as double, then divided once and narrowed to
            // float. For [1, 2, 4] the sum is 7 and the result is about 2.3333.
            return (float) values.stream().map(n -> n.method_32454(context)).mapToDouble(f -> f).sum() / values.size();
        }

        @Override
        public class_5657 method_365() { return average; }

        /**
         * Uses the same "terms" key as sum but keeps the list as-is, with no array conversion.
         */
        public static final MapCodec<AverageNumberProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_5659.field_45888.listOf().fieldOf("terms").forGetter(AverageNumberProvider::values))
                .apply(instance, AverageNumberProvider::new));
    }

    /**
     * Applies one unary float operator to one nested value. Subclasses only pick the operator, the
     * method_365 field and a codec from codecBuilder.
     */
    public abstract static class OperatorBasedNumberProvider implements class_5658 {
        protected final UnaryOperator<Float> operator;
        protected final class_5658 provider;

        protected OperatorBasedNumberProvider(UnaryOperator<Float> operator, class_5658 provider) {
            this.operator = operator;
            this.provider = provider;
        }

        public class_5658 getProvider() { return provider; }

        @Override
        public float method_32454(class_47 context) {
            // The nested value is evaluated fresh on each call and the operator is applied to that
            // result; nothing is cached.
            return operator.apply(provider.method_32454(context));
        }

        /**
         * Shared codec factory for every unary provider. It decodes a single "term" field and
         * passes it to the given constructor, and encodes by reading it back through getProvider.
         */
        public static <T extends OperatorBasedNumberProvider> MapCodec<T> codecBuilder(Function<class_5658, T> constructor) {
            return RecordCodecBuilder.mapCodec(instance -> instance.group(
                            class_5659.field_45888.fieldOf("term").forGetter(OperatorBasedNumberProvider::getProvider))
                    .apply(instance, constructor));
        }
    }
    /**
     * Absolute value, for example -3.5 gives 3.5.
     */
    public static class AbsNumberProvider extends OperatorBasedNumberProvider {
        public AbsNumberProvider(class_5658 provider) { super(Math::abs, provider); }
        @Override
        public class_5657 method_365() { return absolute; }
        public static final MapCodec<AbsNumberProvider> CODEC = codecBuilder(AbsNumberProvider::new);
    }
    /**
     * Sign flip of the nested value, for example 4 gives -4.
     */
    public static class NegateNumberProvider extends OperatorBasedNumberProvider {
        public NegateNumberProvider(class_5658 provider) { super(f -> -f, provider); }
        @Override
        public class_5657 method_365() { return negate; }
        public static final MapCodec<NegateNumberProvider> CODEC = codecBuilder(NegateNumberProvider::new);
    }
    public static class CeilNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Rounds up toward positive infinity, for example 1.2 gives 2 and -1.5 gives -1.
         */
        public CeilNumberProvider(class_5658 provider) { super(f -> (float)Math.ceil(f), provider); }
        @Override
        public class_5657 method_365() { return ceil; }
        public static final MapCodec<CeilNumberProvider> CODEC = codecBuilder(CeilNumberProvider::new);
    }
    public static class FloorNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Rounds down toward negative infinity, for example 1.8 gives 1 and -1.5 gives -2.
         */
        public FloorNumberProvider(class_5658 provider) { super(f -> (float)Math.floor(f), provider); }
        @Override
        public class_5657 method_365() { return floor; }
        public static final MapCodec<FloorNumberProvider> CODEC = codecBuilder(FloorNumberProvider::new);
    }
    public static class RoundNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Math.round takes the nearest integer, with halves going toward positive infinity: 2.5
         * gives 3 and -2.5 gives -2. The int result is widened back to float.
         */
        public RoundNumberProvider(class_5658 provider) { super(f -> (float)Math.round(f), provider); }
        @Override
        public class_5657 method_365() { return round; }
        public static final MapCodec<RoundNumberProvider> CODEC = codecBuilder(RoundNumberProvider::new);
    }
    public static class TruncateNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Rounds toward zero by using ceil for negative inputs and floor otherwise, so -2.7 gives
         * -2 and 2.7 gives 2.
         */
        public TruncateNumberProvider(class_5658 provider) { super(f -> (float)(f < 0 ? Math.ceil(f) : Math.floor(f)), provider); }
        @Override
        public class_5657 method_365() { return truncate; }
        public static final MapCodec<TruncateNumberProvider> CODEC = codecBuilder(TruncateNumberProvider::new);
    }
    public static class SquareNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Computed through Math.pow with exponent 2, so -3 gives 9.
         */
        public SquareNumberProvider(class_5658 provider) { super(f -> (float)Math.pow(f,2), provider); }
        @Override
        public class_5657 method_365() { return square; }
        public static final MapCodec<SquareNumberProvider> CODEC = codecBuilder(SquareNumberProvider::new);
    }
    public static class SqrtNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Math.sqrt yields NaN for negative inputs, for example -4 gives NaN.
         */
        public SqrtNumberProvider(class_5658 provider) { super(f -> (float)Math.sqrt(f), provider); }
        @Override
        public class_5657 method_365() { return sqrt; }
        public static final MapCodec<SqrtNumberProvider> CODEC = codecBuilder(SqrtNumberProvider::new);
    }
    public static class SineNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Math.sin, and likewise cos and tan below, expect radians. A value in degrees needs the
         * rad provider first, for example sin of rad(90) gives 1.
         */
        public SineNumberProvider(class_5658 provider) { super(f -> (float)Math.sin(f), provider); }
        @Override
        public class_5657 method_365() { return sin; }
        public static final MapCodec<SineNumberProvider> CODEC = codecBuilder(SineNumberProvider::new);
    }
    public static class CosineNumberProvider extends OperatorBasedNumberProvider {
        public CosineNumberProvider(class_5658 provider) { super(f -> (float)Math.cos(f), provider); }
        @Override
        public class_5657 method_365() { return cos; }
        public static final MapCodec<CosineNumberProvider> CODEC = codecBuilder(CosineNumberProvider::new);
    }
    public static class TanNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Tangent in radians, for example tan(pi/4) is about 1. Near odd multiples of pi/2 the
         * result becomes very large in magnitude.
         */
        public TanNumberProvider(class_5658 provider) { super(f -> (float)Math.tan(f), provider); }
        @Override
        public class_5657 method_365() { return tan; }
        public static final MapCodec<TanNumberProvider> CODEC = codecBuilder(TanNumberProvider::new);
    }
    public static class ASineNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Math.asin returns radians in [-pi/2, pi/2] and gives NaN for inputs outside [-1, 1], for
         * example asin(2) is NaN.
         */
        public ASineNumberProvider(class_5658 provider) { super(f -> (float)Math.asin(f), provider); }
        @Override
        public class_5657 method_365() { return asin; }
        public static final MapCodec<ASineNumberProvider> CODEC = codecBuilder(ASineNumberProvider::new);
    }
    public static class ACosineNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Math.acos returns radians in [0, pi] and gives NaN for inputs outside [-1, 1].
         */
        public ACosineNumberProvider(class_5658 provider) { super(f -> (float)Math.acos(f), provider); }
        @Override
        public class_5657 method_365() { return acos; }
        public static final MapCodec<ACosineNumberProvider> CODEC = codecBuilder(ACosineNumberProvider::new);
    }
    public static class ATanNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Math.atan accepts any input and returns radians in [-pi/2, pi/2], for example atan(1) is
         * about 0.7854.
         */
        public ATanNumberProvider(class_5658 provider) { super(f -> (float)Math.atan(f), provider); }
        @Override
        public class_5657 method_365() { return atan; }
        public static final MapCodec<ATanNumberProvider> CODEC = codecBuilder(ATanNumberProvider::new);
    }
    public static class RadNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Degrees to radians, for example 180 gives about 3.14159.
         */
        public RadNumberProvider(class_5658 provider) { super(f -> (float)Math.toRadians(f), provider); }
        @Override
        public class_5657 method_365() { return rad; }
        public static final MapCodec<RadNumberProvider> CODEC = codecBuilder(RadNumberProvider::new);
    }
    public static class DegNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Radians to degrees, for example 3.14159 gives about 180.
         */
        public DegNumberProvider(class_5658 provider) { super(f -> (float)Math.toDegrees(f), provider); }
        @Override
        public class_5657 method_365() { return deg; }
        public static final MapCodec<DegNumberProvider> CODEC = codecBuilder(DegNumberProvider::new);
    }
    public static class ExpNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Computed in double and narrowed to float. Inputs above about 88.7 exceed the float range
         * and become Infinity, for example exp(89).
         */
        public ExpNumberProvider(class_5658 provider) { super(f -> (float)Math.exp(f), provider); }
        @Override
        public class_5657 method_365() { return exp; }
        public static final MapCodec<ExpNumberProvider> CODEC = codecBuilder(ExpNumberProvider::new);
    }
    public static class LogNumberProvider extends OperatorBasedNumberProvider {
        /**
         * Natural logarithm: 0 gives -Infinity and negative inputs give NaN.
         */
        public LogNumberProvider(class_5658 provider) { super(f -> (float)Math.log(f), provider); }
        @Override
        public class_5657 method_365() { return log; }
        public static final MapCodec<LogNumberProvider> CODEC = codecBuilder(LogNumberProvider::new);
    }
    public static class Log10NumberProvider extends OperatorBasedNumberProvider {
        /**
         * Base-10 logarithm, for example 1000 gives 3. It has the same 0 and negative cases as the
         * natural logarithm.
         */
        public Log10NumberProvider(class_5658 provider) { super(f -> (float)Math.log10(f), provider); }
        @Override
        public class_5657 method_365() { return log10; }
        public static final MapCodec<Log10NumberProvider> CODEC = codecBuilder(Log10NumberProvider::new);
    }
    public static class Log2NumberProvider extends OperatorBasedNumberProvider {
        // Integer base-2 logarithm of the floored value
        public Log2NumberProvider(class_5658 provider) {
            // Math.floor runs before the int cast so negative inputs move down rather than toward
            // zero. For example, -0.5 becomes -1 here, where a bare cast would give 0.
            super(f -> (float) class_3532.method_15351((int) Math.floor(f)), provider);
        }
        @Override
        public class_5657 method_365() { return log2; }
        public static final MapCodec<Log2NumberProvider> CODEC = codecBuilder(Log2NumberProvider::new);
    }

    /**
     * Raises the "term" value to the "power" value. Both are evaluated on each call, the base
     * first.
     */
    public record PowerNumberProvider(class_5658 provider, class_5658 powerProvider) implements class_5658 {
        @Override
        public float method_32454(class_47 context) {
            // Math.pow works in double and the result is narrowed to float. For example 2 and 10
            // give 1024, 9 and 0.5 give 3, and a negative base with a fractional power gives NaN.
            return (float) Math.pow(provider.method_32454(context), powerProvider.method_32454(context));
        }

        @Override
        public class_5657 method_365() { return power; }

        public static final MapCodec<PowerNumberProvider> CODEC =
                RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_5659.field_45888.fieldOf("term").forGetter(PowerNumberProvider::provider),
                        class_5659.field_45888.fieldOf("power").forGetter(PowerNumberProvider::powerProvider))
                        .apply(instance, PowerNumberProvider::new));
    }

    /**
     * Modulus whose result takes the divisor's sign, unlike Java's % operator, which follows the
     * dividend.
     */
    public record ModulusNumberProvider(class_5658 value, class_5658 modulo) implements class_5658 {
        @Override
        public float method_32454(class_47 context) {
            // Both operands are evaluated once into locals, so each nested provider runs a single
            // time even though f2 is used three times. For example -7 and 3 give -1, then 2, then
            // 2; 7 and -3 give 1, then -2, then -2. A divisor of 0 yields NaN.
            final float f1 = value.method_32454(context), f2 = modulo.method_32454(context);
            // Result takes the sign of the divisor
            return ((f1 % f2) + f2) % f2;
        }

        @Override
        public class_5657 method_365() { return mod; }

        /**
         * The dividend is stored under "term" and the divisor under "divisor".
         */
        public static final MapCodec<ModulusNumberProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_5659.field_45888.fieldOf("term").forGetter(ModulusNumberProvider::value),
                        class_5659.field_45888.fieldOf("divisor").forGetter(ModulusNumberProvider::modulo))
                        .apply(instance, ModulusNumberProvider::new));
    }

    /**
     * Base for providers that read a String from the context under the class_169 key held in
     * target. The key is resolved once at construction through the codec, while the text itself is
     * read on every evaluation.
     */
    public abstract static class TextBasedNumberProvider implements class_5658 {
        protected final class_169<String> target;

        protected TextBasedNumberProvider(class_169<String> target) { this.target = target; }

        /**
         * Used as the getter by both text codecs, so encoding writes the target key back.
         */
        public final class_169<String> getTarget() { return target; }
    }
    /**
     * Position of the first occurrence of seek in the target text, using String.indexOf, which is
     * case-sensitive.
     */
    public static final class IndexOfNumberProvider extends TextBasedNumberProvider {
        private final String seek;

        public IndexOfNumberProvider(class_169<String> target, String seek) {
            super(target);
            this.seek = seek;
        }

        @Override
        public float method_32454(class_47 context) {
            // A missing text value and text that lacks seek both yield -1, so the two cases cannot
            // be told apart. For example, "hello" with seek "l" gives 2.
            return Optional.ofNullable(context.method_296(target))
                    .map(s -> s.indexOf(seek)).orElse(-1);
        }

        @Override
        public class_5657 method_365() { return text_index_of; }

        public String getSeek() { return seek; }

        /**
         * The target is stored as a class_2960. Decoding resolves it through
         * LootContextParameterRegistry.getParameter, and encoding maps the key back with
         * class_169::method_746 wrapped by PredicatorEarlyUtils.nullCheckFunction. Codec.string(1,
         * 2048) limits seek to between 1 and 2048 characters.
         */
        public static final MapCodec<IndexOfNumberProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_2960.field_25139.fieldOf("target").xmap(LootContextParameterRegistry::getParameter,
                                PredicatorEarlyUtils.nullCheckFunction(class_169::method_746))
                                .forGetter(TextBasedNumberProvider::getTarget),
                        Codec.string(1,2048).fieldOf("seek").forGetter(IndexOfNumberProvider::getSeek))
                        .apply(instance, IndexOfNumberProvider::new));
    }

    /**
     * Counts how many times seek appears in the target text, without overlaps.
     */
    public static final class OccurrencesNumberProvider extends TextBasedNumberProvider {
        private final String seek;

        public OccurrencesNumberProvider(class_169<String> target, String seek) {
            super(target);
            this.seek = seek;
        }

        @Override
        public float method_32454(class_47 ctx) {
            // A missing text value counts as zero occurrences instead of failing.
            String s = ctx.method_296(target);
            if (s == null) return 0F;

            // i counts matches, and j holds the latest match position or 0 after each cut.
            int i=0, j=0;
            while (j < s.length()) {
                // Each search starts at the beginning of the remaining text, and the text is then
                // cut just past the match. Matches therefore do not overlap: "aaaa" with seek "aa"
                // gives 2, not 3.
                j = s.indexOf(seek);
                if (j==-1) break;
                // The loop ends only because the cut shortens s, which needs a non-empty seek.
                // With an empty seek, indexOf returns 0 and substring would leave s unchanged. The
                // codec's minimum length of 1 keeps seek non-empty for decoded data.
                s = s.substring(j + seek.length());
                // Resetting j to 0 makes the while condition test whether any text remains, so the
                // loop stops once the text is used up or no further match is found.
                j=0;
                i++;
            }
            return i;
        }

        @Override
        public class_5657 method_365() { return text_occurrences; }

        public String getSeek() { return seek; }

        /**
         * Same target and seek encoding as the index-of codec, including the 1 to 2048 length
         * limit on seek.
         */
        public static final MapCodec<OccurrencesNumberProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_2960.field_25139.fieldOf("target").xmap(LootContextParameterRegistry::getParameter,
                                PredicatorEarlyUtils.nullCheckFunction(class_169::method_746))
                                .forGetter(TextBasedNumberProvider::getTarget),
                        Codec.string(1,2048).fieldOf("seek").forGetter(OccurrencesNumberProvider::getSeek))
                .apply(instance, OccurrencesNumberProvider::new));
    }

    /**
     * Picks between two nested values by testing a class_5341 condition against the same context.
     */
    public record ConditionalNumberProvider(class_5658 value, class_5658 fallback, class_5341 condition) implements class_5658 {
        @Override
        public float method_32454(class_47 context) {
            // The condition is tested first, and only the chosen branch is evaluated; the other
            // value is never computed on that call.
            return condition.test(context) ? value.method_32454(context) : fallback.method_32454(context);
        }

        @Override
        public class_5657 method_365() { return conditional; }

        /**
         * Stored as "term" for the value used when the condition passes, "fallback" otherwise, and
         * "condition".
         */
        public static final MapCodec<ConditionalNumberProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_5659.field_45888.fieldOf("term").forGetter(ConditionalNumberProvider::value),
                        class_5659.field_45888.fieldOf("fallback").forGetter(ConditionalNumberProvider::fallback),
                        class_5341.field_51809.fieldOf("condition").forGetter(ConditionalNumberProvider::condition))
                        .apply(instance, ConditionalNumberProvider::new));
    }

    /**
     * Ordered multi-way choice: the value of the first case whose condition passes, otherwise the
     * fallback.
     */
    public record FirstMatchNumberProvider(List<FirstMatchNumberProvider.FirstMatchEntry> cases, class_5658 fallback) implements class_5658 {
        @Override
        public float method_32454(class_47 context) {
            // Cases are tested in list order, and the loop returns at the first pass, so later
            // conditions are not tested at all. An empty case list always gives the fallback.
            for (FirstMatchEntry _case : cases) {
                if (_case.condition().test(context)) return _case.value.method_32454(context);
            }
            return fallback.method_32454(context);
        }

        @Override
        public class_5657 method_365() { return first_match; }

        /**
         * One branch of a first_match: a condition and the value returned when it passes.
         */
        public record FirstMatchEntry(class_5341 condition, class_5658 value) {}
        /**
         * MapCodec for a single case object with "condition" and "value" fields.
         */
        public static final MapCodec<FirstMatchEntry> ENTRY_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_5341.field_51809.fieldOf("condition").forGetter(FirstMatchEntry::condition),
                        class_5659.field_45888.fieldOf("value").forGetter(FirstMatchEntry::value))
                        .apply(instance, FirstMatchEntry::new));
        /**
         * ENTRY_CODEC.codec() turns the map codec into a plain Codec so it can be listed. "cases"
         * is then an array of case objects, next to a required "fallback".
         */
        public static final MapCodec<FirstMatchNumberProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        FirstMatchNumberProvider.ENTRY_CODEC.codec().listOf().fieldOf("cases")
                                .forGetter(FirstMatchNumberProvider::cases),
                        class_5659.field_45888.fieldOf("fallback").forGetter(FirstMatchNumberProvider::fallback))
                        .apply(instance, FirstMatchNumberProvider::new));
    }

    /**
     * Reads a numeric EntityProperty from the entity stored in the context under the key given by
     * target.
     */
    public record EntityPropertyNumberProvider(EntityProperty property, class_47.class_50 target) implements class_5658 {
        public EntityPropertyNumberProvider {
            // Rejects properties whose declared type is not a Number subtype at construction,
            // which for decoded data means while decoding. The cast during evaluation depends on
            // this check.
            if (!(Number.class.isAssignableFrom(property.getPropertyType())))
                throw new IllegalArgumentException("Cannot create a number provider for a non-number property (got " + property.name() + ": " + property.getPropertyType());
        }

        @Override
        public float method_32454(class_47 context) {
            // target.method_315() supplies the context key, and the entity is looked up again on
            // every call.
            class_1297 entity = context.method_296(this.target.method_315());
            // Returns NaN when the context has no such entity. NaN is false in every ordered float
            // comparison.
            if (entity == null) return Float.NaN;
            // Relies on getProperty returning a value of the Number type that the constructor
            // checked; floatValue then narrows it.
            Number n = (Number) property.getProperty(entity);
            return n.floatValue();
        }

        @Override
        public class_5657 method_365() { return entity_property; }

        /**
         * The property is stored under "property" and the entity selector under "target".
         */
        public static final MapCodec<EntityPropertyNumberProvider> CODEC = RecordCodecBuilder
                .mapCodec(instance -> instance.group(
                        EntityProperty.CODEC.fieldOf("property").forGetter(EntityPropertyNumberProvider::property),
                        class_47.class_50.field_45792.fieldOf("target").forGetter(EntityPropertyNumberProvider::target))
                        .apply(instance, EntityPropertyNumberProvider::new));
    }

    /**
     * Reads the current value of the game rule named ruleName as a float.
     */
    public record GameRuleNumberProvider(String ruleName) implements class_5658 {
        public GameRuleNumberProvider {
            // Unknown rule names are rejected when the provider is built, via
            // Predicator.getGameRule, rather than on each evaluation.
            if (Predicator.getGameRule(ruleName).isEmpty())
                throw new UnsupportedOperationException("No such gamerule " + ruleName);
        }

        @Override
        public float method_32454(class_47 ctx) {
            // The rule is looked up on every call through ctx.method_299().method_8450(), using a
            // class_1928.class_4313 key built from the name with a null second argument. Changes
            // to the rule's value are therefore seen on later evaluations.
            class_1928.class_4315<?> rule = ctx.method_299().method_8450()
                    .method_20746(new class_1928.class_4313(ruleName, null));
            // Each known numeric rule kind is checked in turn. Long and double values are narrowed
            // to float, which can lose precision, for example a long of 16777217 reads as
            // 16777216.
            if (rule instanceof class_1928.class_4312 intRule)
                return intRule.method_20763();
            if (rule instanceof LongRule longRule)
                return (float) longRule.get();
            if (rule instanceof FloatRule floatRule)
                return floatRule.get();
            if (rule instanceof DoubleRule doubleRule)
                return (float) doubleRule.get();
            // Any other kind of rule found under the name yields NaN.
            return Float.NaN;
        }

        @Override
        public class_5657 method_365() { return gamerule; }

        /**
         * The name is stored under "rule_name" and must be between 1 and 1024 characters.
         */
        public static final MapCodec<GameRuleNumberProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        Codec.string(1,1024).fieldOf("rule_name").forGetter(GameRuleNumberProvider::ruleName))
                        .apply(instance, GameRuleNumberProvider::new));
    }

    /**
     * Reads a numeric value from the context parameter registered under the given class_2960, with
     * an optional fallback.
     */
    public record ContextParameterNumberProvider(class_2960 parameter, class_5658 fallback) implements class_5658 {
        public ContextParameterNumberProvider {
            // Ids unknown to LootContextParameterRegistry are rejected at construction. The
            // registry is queried again on each evaluation below.
            if (LootContextParameterRegistry.getParameter(parameter) == null)
                throw new IllegalStateException("No such context parameter " + parameter);
        }

        @Override
        public float method_32454(class_47 ctx) {
            class_169<Object> param = LootContextParameterRegistry.getParameter(parameter);
            // Presence is checked with method_300 before the value is read. A value that is not a
            // Number falls through to the fallback, so an Integer 5 gives 5.0 while a String gives
            // the fallback.
            if (ctx.method_300(param)) {
                Object value = ctx.method_296(param);
                if (value instanceof Number n)
                    return n.floatValue();
            }
            // fallback can be null because the codec's default for a missing field is null. In
            // that case the result is 0.
            return fallback != null ? fallback.method_32454(ctx) : 0F;
        }

        @Override
        public class_5657 method_365() { return context_parameter; }

        /**
         * "parameter" is required. "fallback" is optional and decodes to null when absent, which
         * is the case handled during evaluation.
         */
        public static final MapCodec<ContextParameterNumberProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        class_2960.field_25139.fieldOf("parameter").forGetter(ContextParameterNumberProvider::parameter),
                        class_5659.field_45888.optionalFieldOf("fallback", null)
                                .forGetter(ContextParameterNumberProvider::fallback))
                        .apply(instance, ContextParameterNumberProvider::new));
    }




    /**
     * Registers one class_5657 through class_2378.method_10230 into class_7923.field_41136, under
     * the id Predicator.id builds from s.
     */
    private static void register(String s, class_5657 type) {
        class_2378.method_10230(class_7923.field_41136, Predicator.id(s), type);
    }

    /**
     * Each of the class_5657 fields above is registered exactly once here. Some ids differ from
     * the field names: subtraction is "subtract", factor is "multiply", division is "divide" and
     * mod is "modulus". A new provider type needs its own line here as well as its field.
     */
    public static void bootstrap() {
        register("sum", sum);
        register("subtract", subtraction);
        register("multiply", factor);
        register("divide", division);
        register("average", average);

        register("absolute", absolute);
        register("negate", negate);

        register("ceil", ceil);
        register("floor", floor);
        register("round", round);
        register("truncate", truncate);

        register("square", square);
        register("sqrt", sqrt);

        register("sin", sin);
        register("cos", cos);
        register("tan", tan);
        register("asin", asin);
        register("acos", acos);
        register("atan", atan);

        register("rad", rad);
        register("deg", deg);

        register("exp", exp);
        register("log", log);
        register("log10", log10);
        register("log2", log2);
        register("power", power);
        register("modulus", mod);

        register("text_index_of", text_index_of);
        register("text_occurrences", text_occurrences);

        register("conditional", conditional);
        register("first_match", first_match);

        register("entity_property", entity_property);

        register("gamerule", gamerule);
        register("context_parameter", context_parameter);
    }
}
