/*
 * Closes the pay period picker and, when needed, reports the chosen period; the two indices, the
 * callback, the period and the picker state are all captured when the action is built.
 */
package com.ralnodor.app.feature.gym.shifts;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShiftsDismissAction implements Function0 {
    public final int pickedIndex;
    public final int currentIndex;
    public final Function1 onPeriodConfirmed;
    public final PayPeriod period;
    public final MutableState periodPickerOpen;

    public ShiftsDismissAction(int i, int i2, Function1 function1, PayPeriod payPeriod, MutableState mutableState) {
        this.pickedIndex = i;
        this.currentIndex = i2;
        this.onPeriodConfirmed = function1;
        this.period = payPeriod;
        this.periodPickerOpen = mutableState;
    }

    @Override
    public final Object invoke() {
        // The picker closes first and on every path, so dismissing with an unchanged choice, say
        // picked 2 and current 2, only hides it.
        this.periodPickerOpen.setValue(Boolean.FALSE);
        // Only report the period when the choice actually changed.
        if (this.pickedIndex != this.currentIndex) {
            this.onPeriodConfirmed.invoke(this.period);
        }
        return Unit.INSTANCE;
    }
}
