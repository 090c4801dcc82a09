/*
 * Builds a table once, at class load, from each Equipment ordinal to a case number from 1 to 8 in
 * the listed order, so code can switch on small fixed numbers instead of ordinals.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.data.model.Equipment;

public abstract class EquipmentWhenMappings {
    public static final int[] $SwitchMap$com$ralnodor$app$data$model$Equipment;

    static {
        int[] is = new int[Equipment.values().length];
        // Each entry has its own try, so a constant that is absent at run time raises
        // NoSuchFieldError and leaves only its own slot at 0 while the rest still fill in.
        try {
            is[Equipment.Barbell.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Equipment.Dumbbell.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Equipment.Kettlebell.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Equipment.Cable.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[Equipment.Machine.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[Equipment.Other.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[Equipment.Bodyweight.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[Equipment.Band.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$data$model$Equipment = is;
    }
}
