package com.ralnodor.app.feature.program.picker;

/**
 * Each field is built once at class load and reused, so every use shares one instance.
 */
public abstract class PickerComposables {
    public static final androidx.compose.runtime.internal.a_2 firstComposable = new androidx.compose.runtime.internal.a_2(CategoryPickerItems.topSpacerItem, false, 1326834287);
    public static final androidx.compose.runtime.internal.a_2 secondComposable = new androidx.compose.runtime.internal.a_2(CategoryPickerItems.midSpacerItem, false, -2117339108);
    public static final androidx.compose.runtime.internal.a_2 thirdComposable = new androidx.compose.runtime.internal.a_2(CategoryPickerItems.bottomSpacerItem, false, -940117869);
}
