package com.ralrivel.predicator.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Arrays;

/**
 * Comparison between two numbers, named in data by its symbol. The left operand is the
 * condition's number and the right one the value tested: {@code 3 <= level}.
 */
public enum NumberComparisonOperator {
    AlwaysTrue("any", (a, b) -> true),
    Equal("==", (a, b) -> a == b),
    NotEqual("!=", (a, b) -> a != b),
    Less("<", (a, b) -> a < b),
    LessOrEqual("<=", (a, b) -> a <= b),
    Greater(">", (a, b) -> a > b),
    GreaterOrEqual(">=", (a, b) -> a >= b);

    public static final Codec<NumberComparisonOperator> CODEC = Codec.STRING.comapFlatMap(
            s -> Arrays.stream(values()).filter(o -> o.symbol.equals(s)).findFirst()
                    .map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Unknown comparison operator " + s)),
            o -> o.symbol);

    private final String symbol;
    private final Comparison comparison;

    NumberComparisonOperator(String symbol, Comparison comparison) {
        this.symbol = symbol;
        this.comparison = comparison;
    }

    public boolean test(Number left, Number right) {
        return comparison.test(left.doubleValue(), right.doubleValue());
    }

    private interface Comparison {
        boolean test(double left, double right);
    }
}
