/*
 * Binds one string to the calendar callbacks so that a click with no arguments removes that
 * client. Both variants call onRemoveClient with the stored value, so the variant number does not
 * change what happens.
 */
package com.ralnodor.app.feature.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CalendarStringCallback implements Function0 {
    public final int variant;
    public final CalendarCallbacks callbacks;
    public final String value;

    public CalendarStringCallback(CalendarCallbacks calendarCallbacks, String value, int variant) {
        this.variant = variant;
        this.callbacks = calendarCallbacks;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callbacks.getOnRemoveClient().invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callbacks.getOnRemoveClient().invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
