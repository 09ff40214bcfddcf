// Stand-in for Minecraft's Chunk (intermediary class_2791): a 16-wide column of sections with its block entities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_2791 implements class_1922 {
    protected final class_1923 field_34538;
    protected final class_2843 field_12784;
    protected final class_5539 field_34537;
    /**
     * Final here, so it keeps the constructor's value; Minecraft's chunk lets it be set later.
     */
    protected final long inhabitedTime;
    protected final class_2826[] field_34545;
    @Nullable
    protected final class_6749 field_35470;
    protected final Map<class_2338, class_2586> field_34543 = new HashMap<>();

    /**
     * The biome registry is ignored and sections get no biomes, whereas Minecraft's chunk uses it
     * to fill each section's biomes.
     */
    public class_2791(class_1923 pos, class_2843 upgradeData, class_5539 heightLimitView, class_2378<class_1959> biomeRegistry,
                      long inhabitedTime, @Nullable class_2826[] sectionArray, @Nullable class_6749 blendingData) {
        this.field_34538 = pos;
        this.field_12784 = upgradeData;
        this.field_34537 = heightLimitView;
        this.inhabitedTime = inhabitedTime;
        this.field_34545 = new class_2826[heightLimitView.method_31605() >> 4];
        for (int i = 0; i < field_34545.length; i++) {
            field_34545[i] = sectionArray != null && i < sectionArray.length && sectionArray[i] != null ? sectionArray[i] : new class_2826();
        }
        this.field_35470 = blendingData;
    }

    /** getPos */
    public class_1923 method_12004() {
        return field_34538;
    }

    /** getUpgradeData */
    public class_2843 method_12003() {
        return field_12784;
    }

    /** getInhabitedTime */
    public long method_12033() {
        return inhabitedTime;
    }

    /** getSectionArray */
    public class_2826[] method_12006() {
        return field_34545;
    }

    /** getBlendingData */
    @Nullable
    public class_6749 method_39299() {
        return field_35470;
    }

    @Override
    public int method_31605() {
        return field_34537.method_31605();
    }

    @Override
    public int method_31607() {
        return field_34537.method_31607();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return field_34545[method_31602(pos.method_10264())].get(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** setBlockState: the previous state, or null when nothing changed */
    @Nullable
    public abstract class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved);
}
