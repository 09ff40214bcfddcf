/*
 * Describes one change to a single context parameter: a function applied to the existing value, a
 * fallback supplier, and flags for keeping a null result and for removal. The three factories fill
 * these in for the common cases.
 */
package com.ralrivel.predicator.predicate;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.class_169;

public record ContextTransformer<T>(
		class_169<T> parameter,
		UnaryOperator<T> transformer,
		Supplier<T> fallback,
		boolean keepIfNull,
		boolean remove
) {

	public static <T> ContextTransformer<T> defaulted(class_169<T> parameter, T value) {
		return new ContextTransformer<>(parameter, t -> value, () -> value, false, false);
	}

	/**
	 * When value is null, the transformer returns the existing value unchanged, but the fallback
	 * still yields null.
	 */
	public static <T> ContextTransformer<T> keepIfNull(class_169<T> parameter, T value) {
		return new ContextTransformer<>(parameter, t -> value == null ? t : value, () -> value, true, false);
	}

	/**
	 * Both functions return null, and remove is the only flag set.
	 */
	public static <T> ContextTransformer<T> remove(class_169<T> parameter) {
		return new ContextTransformer<>(parameter, t -> null, () -> null, false, true);
	}
}
