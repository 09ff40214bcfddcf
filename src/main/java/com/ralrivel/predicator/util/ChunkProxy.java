package com.ralrivel.predicator.util;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2791;

import org.jetbrains.annotations.Nullable;

/**
 * Chunk wrapper that shares the wrapped chunk's sections for reading and ignores every change. It
 * is built from the values the wrapped chunk was constructed with, the biome registry coming from
 * ChunkConstructorRetainer.
 */
public class ChunkProxy extends class_2791 {
	protected final class_2791 proxy;

	public ChunkProxy(class_2791 c) {
		super(
				c.method_12004(),
				c.method_12003(),
				c,
				((ChunkConstructorRetainer) c).predicator$constructorBiomeRegistry(),
				c.method_12033(),
				c.method_12006(),
				c.method_39299()
		);
		proxy = c;
	}

	@Override
	@Nullable
	public class_2586 method_8321(class_2338 pos) {
		return proxy.method_8321(pos);
	}

	// Block state changes are ignored
	@Override
	@Nullable
	public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
		return null;
	}
}
