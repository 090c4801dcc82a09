package com.ralnodor.app;

/**
 * Holds the three picker lambdas. They are created once at class initialization, shared, and each
 * has its own fixed key.
 */
public abstract class PickerLambdas {

    public static final androidx.compose.runtime.internal.a_2 pickerAlt;

    public static final androidx.compose.runtime.internal.a_2 pickerExtra;

    public static final androidx.compose.runtime.internal.a_2 pickerMain;

    static {
        pickerMain = new androidx.compose.runtime.internal.a_2(PickerContent.PICKER, false, -1520019720);
        pickerAlt = new androidx.compose.runtime.internal.a_2(PickerContent.INSTANCE, false, 634138144);
        pickerExtra = new androidx.compose.runtime.internal.a_2(ExtraContent.INSTANCE, false, 334192656);
    }
}
