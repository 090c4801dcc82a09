/*
 * Holds three composable lambdas created once in the static initializer, wrapping
 * PickerContent.PICKER, PickerContent.INSTANCE and ExtraContent.INSTANCE, so callers share them
 * instead of building new ones.
 */
package com.ralnodor.app;

public abstract class PickerLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambda pickerAlt;

    public static final androidx.compose.runtime.internal.ComposableLambda pickerExtra;

    public static final androidx.compose.runtime.internal.ComposableLambda pickerMain;

    static {
        // Each lambda is built with its own fixed key and false for the tracked flag.
        pickerMain = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1520019720, false, PickerContent.PICKER);
        pickerAlt = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(634138144, false, PickerContent.INSTANCE);
        pickerExtra = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(334192656, false, ExtraContent.INSTANCE);
    }
}
