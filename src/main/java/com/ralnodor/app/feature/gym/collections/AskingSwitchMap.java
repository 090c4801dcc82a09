/*
 * Builds, once at class load, a lookup array indexed by Asking ordinal that yields 1 for Fee, 2
 * Retry, 3 Cash, 4 WriteOff and 5 Date; constants not listed stay 0.
 */
package com.ralnodor.app.feature.gym.collections;

public abstract class AskingSwitchMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$collections$Asking;

    static {
        int[] askingOrdinals = new int[Asking.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time leaves its slot
        // 0 instead of failing class initialization.
        try {
            askingOrdinals[Asking.Fee.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            askingOrdinals[Asking.Retry.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            askingOrdinals[Asking.Cash.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            askingOrdinals[Asking.WriteOff.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            askingOrdinals[Asking.Date.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$gym$collections$Asking = askingOrdinals;
    }
}
