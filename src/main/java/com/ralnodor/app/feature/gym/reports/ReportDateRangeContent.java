/*
 * Adapts PaymentsKt.showDateRangeSheet to a two-argument function. invoke forwards the Composer it
 * receives, together with the two dates and three callbacks captured at construction, to that
 * sheet.
 */
package com.ralnodor.app.feature.gym.reports;

import java.time.LocalDate;

import androidx.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportDateRangeContent implements Function2 {
    public final LocalDate startDate;
    public final LocalDate endDate;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onClear;
    /**
     * Flags captured at construction. invoke uses these, not the value passed to it, to derive the
     * flags for the sheet.
     */
    public final int changed;

    public ReportDateRangeContent(LocalDate startDate, LocalDate endDate, Function0 onDismiss, Function0 onConfirm, Function0 onClear, int changed) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onClear = onClear;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // changedObj must be an Integer here, unlike DialogButtonContent, which accepts any
        // Number; another type throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The incoming changed argument is only unboxed and then discarded. Instead, the stored
        // flags get their lowest bit set before passing through c_2.U; for example, stored 6
        // becomes 7 before that call.
        int updatedFlags = c_2.U(changed | 1);
        PaymentsKt.showDateRangeSheet(startDate, endDate, onDismiss, onConfirm, onClear, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
