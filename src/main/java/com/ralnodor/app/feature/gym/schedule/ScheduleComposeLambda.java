/*
 * Routes one composition call to one of three sheet-style composables that each take a label, a
 * Function1 change callback and a Function0 click callback. caseIndex 0 renders CancelClassSheet,
 * 1 renders PinSheet, and any other value renders numberEditor. The composables receive
 * changedBits with its lowest bit set.
 */
package com.ralnodor.app.feature.gym.schedule;

import com.ralnodor.app.feature.program.builder.SetEditorSheetKtKt;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScheduleComposeLambda implements Function2 {
    public final int caseIndex;
    public final String label;
    public final Function1 onChange;
    public final Function0 onClick;
    public final int changedBits;

    public ScheduleComposeLambda(String label, Function1 onChange, Function0 onClick, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.onChange = onChange;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composerValue, Object changedValue) {
        int caseIndex = this.caseIndex;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        ((Integer) changedValue).intValue();
        switch (caseIndex) {
            case 0: {
                // changedBits | 1 forces the lowest bit on, so 4 becomes 5 and 5 stays 5, before
                // c_2.U is applied; every branch builds the same value.
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changedBits | 1);
                ScheduleScreensKt.CancelClassSheet(this.label, this.onChange, this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changedBits | 1);
                ShiftsScreensKt.PinSheet(this.label, this.onChange, this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            // The default branch catches every index other than 0 and 1, negative ones included.
            default: {
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changedBits | 1);
                SetEditorSheetKtKt.numberEditor(this.label, this.onChange, this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
