package com.ralrivel.predicator;

import mc.recraftors.unruled_api.UnruledApi;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1928;

/** A test mod that registers game rules of the Unruled API's long, float and double types. */
public class TestRules implements ModInitializer {
    @Override
    public void onInitialize() {
        UnruledApi.registerLong("testLongRule", class_1928.class_5198.field_24098, 123456L);
        UnruledApi.registerFloat("testFloatRule", class_1928.class_5198.field_24098, 2.5F);
        UnruledApi.registerDouble("testDoubleRule", class_1928.class_5198.field_24098, 0.25);
    }
}
