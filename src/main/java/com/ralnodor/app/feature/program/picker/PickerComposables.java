/*
 * Builds three composable lambda singletons at class initialization, wrapping the top, middle and
 * bottom spacer items from CategoryPickerItems. Each call site reuses one stable instance instead
 * of allocating a new lambda on every composition.
 */
package com.ralnodor.app.feature.program.picker;

public abstract class PickerComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda firstComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1326834287, false, CategoryPickerItems.topSpacerItem);
    public static final androidx.compose.runtime.internal.ComposableLambda secondComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2117339108, false, CategoryPickerItems.midSpacerItem);
    public static final androidx.compose.runtime.internal.ComposableLambda thirdComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-940117869, false, CategoryPickerItems.bottomSpacerItem);
}
