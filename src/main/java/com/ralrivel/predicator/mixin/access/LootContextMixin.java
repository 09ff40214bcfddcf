/*
 * Gives class_47 access to its shadowed field_44881 parameter set, both directly and as a set of
 * parameter keys obtained from that set.
 */
package com.ralrivel.predicator.mixin.access;

import com.ralrivel.predicator.util.ContextParameterKeysGetter;
import com.ralrivel.predicator.util.ContextParameterSetGetter;

import java.util.Set;

import net.minecraft.class_169;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_47.class)
public abstract class LootContextMixin implements ContextParameterSetGetter, ContextParameterKeysGetter{
    
    @Shadow @Final
    private class_8567 field_44881;

    @Override
    public class_8567 predicator$getParameterSet() {
        return field_44881;
    }

    @Override
    public Set<class_169<?>> predicator_getParameters() {
        // The cast goes through Object because the compiler does not know class_8567 implements
        // ContextParameterKeysGetter; LootContextParameterSetMixin adds that at runtime and
        // answers with its map's key set.
        return ((ContextParameterKeysGetter)(Object)this.field_44881).predicator_getParameters();
    }
}
