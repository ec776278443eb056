/*
 * Holds a tag key for repair items and the EMERALD tool material built from it, which ModItems
 * passes to every emerald tool constructor.
 */
package com.talsator;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9886;

public final class ModToolMaterials {
    public static final class_6862<class_1792> EMERALD_REPAIR_ITEMS = class_6862.method_40092(
        class_7924.field_41197,
        class_2960.method_60655(TalsaTor.MOD_ID, "emerald_repair_items")
    );
    /**
     * Declared after EMERALD_REPAIR_ITEMS because static fields initialize in order; reversing
     * them would pass null into this constructor.
     */
    public static final class_9886 EMERALD = new class_9886(
        class_3481.field_49926,
        1761,
        10.0F,
        3.0F,
        22,
        EMERALD_REPAIR_ITEMS
    );

    private ModToolMaterials() {
    }
}
