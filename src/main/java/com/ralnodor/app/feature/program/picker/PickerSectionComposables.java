package com.ralnodor.app.feature.program.picker;

/**
 * Static fields, so each instance is created once and shared by all callers.
 */
public abstract class PickerSectionComposables {
    public static final androidx.compose.runtime.internal.a_2 firstComposable = new androidx.compose.runtime.internal.a_2(CategoryPickerItems.exercisesHeaderItem, false, -1243464281);
    public static final androidx.compose.runtime.internal.a_2 secondComposable = new androidx.compose.runtime.internal.a_2(CategoryPickerItems.fixedSpacerItem, false, 1037336388);
}
