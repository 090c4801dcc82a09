/*
 * Creates two composable lambda singletons at class load, wrapping the exercises header item and a
 * fixed spacer item so their call sites reuse stable instances.
 */
package com.ralnodor.app.feature.program.picker;

public abstract class PickerSectionComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda firstComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1243464281, false, CategoryPickerItems.exercisesHeaderItem);
    public static final androidx.compose.runtime.internal.ComposableLambda secondComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1037336388, false, CategoryPickerItems.fixedSpacerItem);
}
