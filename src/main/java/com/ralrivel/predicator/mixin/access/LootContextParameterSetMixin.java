/*
 * Lets a class_8567 parameter set be copied into a new one, either with ContextTransformer edits
 * applied or under a different class_3218 world, and stores a context type that each copy is built
 * with. Both copy paths start a class_8567.class_8568 builder from a world and field_44886, add
 * the entries of field_44884 and field_44885, then build with the stored context type. The context
 * type is a unique field set from outside; copies made before it is set pass null to method_51875.
 */
package com.ralrivel.predicator.mixin.access;

import com.ralrivel.predicator.predicate.ContextTransformer;
import com.ralrivel.predicator.util.ContextParameterKeysGetter;
import com.ralrivel.predicator.util.ContextParameterSetDuplicator;
import com.ralrivel.predicator.util.ContextTypeAware;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_169;
import net.minecraft.class_176;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_8567.class)
public abstract class LootContextParameterSetMixin implements ContextParameterSetDuplicator, ContextTypeAware, ContextParameterKeysGetter{

    @Shadow @Final
    private class_3218 field_44883;
    @Shadow @Final
    private float field_44886;
    @Shadow @Final
    private Map<class_169<?>, Object> field_44884;
    @Shadow @Final
    private Map<class_2960, class_8567.class_49> field_44885;

    @Override
    public class_8567 predicator$duplicate(ContextTransformer<?>[] trans) {
        class_8567.class_8568 builder = new class_8567.class_8568(field_44883).method_51871(field_44886);
        Set<class_169<?>> deleted_params = new HashSet<>();

        //separate removal and creation of non-removed ones
        List<ContextTransformer<?>> tList = new ArrayList<>();
        // Removals are collected first, so a parameter removed by any transformer is left out of
        // the copy even if another transformer would edit it.
        for (ContextTransformer<?> current : trans) {
            if (current.remove()) {
                deleted_params.add(current.parameter());
            } else {
                tList.add(current);
            }
        }
        //establish identical content
        field_44884.forEach((p,v) -> {
            if (deleted_params.contains(p)) return;
            builder.method_51874(p, v);
        });

        //insert transformed content
        for (ContextTransformer<?> current : tList) {
            // Example: transformers [remove P, edit P] leave P out entirely, because the original
            // was skipped during the copy and the edit is skipped here.
            if (deleted_params.contains(current.parameter())) continue;
            predicator$duplicate$loop(current, builder);
        }
        // Entries of field_44885 are copied unchanged; transformers never touch them.
        field_44885.forEach(builder::method_51872);
        return builder.method_51875(this.predicator$getContextType());
    }

    @Unique
    private <T> void predicator$duplicate$loop(ContextTransformer<T> current, class_8567.class_8568 builder) {
        if (current == null) return;
        // The generic T ties the transformer to its parameter's type. The transformer runs even
        // when the parameter is absent and receives whatever method_51867 returns then.
        T transform = current.transformer().apply(this.method_51867(current.parameter()));
        if (this.method_51865(current.parameter())) {
            // A null result with keepIfNull false adds nothing, so the original value copied
            // earlier stays in the new set.
            if (transform != null || current.keepIfNull()) builder.method_51874(current.parameter(), transform);
        } else {
            // When method_51865 is false, the transformer's result is discarded and only a
            // non-null fallback is added.
            T fallback = current.fallback().get();
            if (fallback != null) builder.method_51874(current.parameter(), fallback);
        }
    }

    @Override
    public class_8567 predicator$duplicateWithWorld(class_3218 world) {
        class_8567.class_8568 builder = new class_8567.class_8568(world).method_51871(field_44886);
        // Unlike predicator$duplicate, every entry is copied with no removals or edits; only the
        // world differs.
        this.field_44884.forEach((p,v) -> builder.method_51874(p, v));
        this.field_44885.forEach(builder::method_51872);
        return builder.method_51875(this.predicator$getContextType());
    }

    //Context Type
    @Unique
    private class_176 predicator$contextType;

    @Shadow
    public abstract boolean method_51865(class_169<?> parameter);

    @Shadow
    public abstract <T> T method_51867(class_169<T> parameter);

    @Override
    public class_176 predicator$getContextType() {
        return predicator$contextType;
    }

    @Override
    public void predicator$setContextType(class_176 type) {
        predicator$contextType = type;
    }

    @Override
    public Set<class_169<?>> predicator_getParameters() {
        // Returns the map's live key view, so it reflects later changes to field_44884 and is not
        // a copy.
        return field_44884.keySet();
    }

}
