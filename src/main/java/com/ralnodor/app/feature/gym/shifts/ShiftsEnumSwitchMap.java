/*
 * Maps CardSheet and Picking constants, by ordinal, to small case numbers a switch can branch on:
 * ClockOut 1, Pin 2, StartDay 1, EndDay 2, StartTime 3, EndTime 4. Entries not assigned stay 0,
 * and each assignment catches NoSuchFieldError, so a constant absent at run time leaves its slot 0
 * instead of failing class initialisation.
 */
package com.ralnodor.app.feature.gym.shifts;

public abstract class ShiftsEnumSwitchMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$shifts$CardSheet;
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$shifts$Picking;

    static {
        int[] cardSheetMap = new int[CardSheet.values().length];
        try {
            cardSheetMap[CardSheet.ClockOut.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cardSheetMap[CardSheet.Pin.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$gym$shifts$CardSheet = cardSheetMap;
        int[] pickingMap = new int[Picking.values().length];
        try {
            pickingMap[Picking.StartDay.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pickingMap[Picking.EndDay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pickingMap[Picking.StartTime.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pickingMap[Picking.EndTime.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$gym$shifts$Picking = pickingMap;
    }
}
