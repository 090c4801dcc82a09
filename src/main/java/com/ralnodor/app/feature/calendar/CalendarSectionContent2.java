/*
 * Holds a calendar state, its callbacks, a modifier and a change mask, so a composition can redraw
 * one calendar section by invoking this Function2 with a composer. Variant 0 draws the chip
 * editor; any other value draws the day items section. Both get the mask with its lowest bit set
 * through c_2.U.
 */
package com.ralnodor.app.feature.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CalendarSectionContent2 implements Function2 {
    public final int variant;
    public final CalendarState state;
    public final CalendarCallbacks callbacks;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public CalendarSectionContent2(CalendarState calendarState, CalendarCallbacks calendarCallbacks, androidx.compose.ui.Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.state = calendarState;
        this.callbacks = calendarCallbacks;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changedArg cast runs before the switch, so a null or non-Integer argument fails
        // whichever variant is set.
        switch (variant) {
            case 0:
                CalendarWideItemsKt.ChipEditor(this.state, this.callbacks, this.modifier, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            default:
                CalendarComposablesKt.DayItemsSection(this.state, this.callbacks, this.modifier, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
