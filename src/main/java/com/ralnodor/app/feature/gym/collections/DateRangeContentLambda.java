/*
 * Shows a date picker dialog chosen by caseId when Compose calls it with a Composer and an
 * Integer: id 0 uses the collections dialog, 2 the payments picker, and 1 and any other id the
 * measurements dialog. Every branch forwards startDate, endDate, onDateChange and onDone unchanged
 * with the flags' lowest bit set through c_2.U and returns Unit.
 */
package com.ralnodor.app.feature.gym.collections;

import com.ralnodor.app.feature.gym.measurements.MeasurementsScreensKt;
import com.ralnodor.app.feature.gym.reports.PaymentsKt;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DateRangeContentLambda implements Function2 {

    /**
     * startDate and endDate go to each dialog in that order and are not checked against each other
     * here.
     */
    public final LocalDate startDate;
    public final LocalDate endDate;
    public final Function1 onDateChange;
    public final Function0 onDone;
    /**
     * OR-ed with 1 before forwarding, so 2 becomes 3.
     */
    public final int flags;
    public final int caseId;

    public DateRangeContentLambda(LocalDate startDate, LocalDate endDate, Function1 onDateChange,
                                  Function0 onDone, int flags, int caseId) {
        this.caseId = caseId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.onDateChange = onDateChange;
        this.onDone = onDone;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        int caseId = this.caseId;
        switch (caseId) {
            case 0 -> {
                // Each branch casts p1 and unboxes p2, so a non-Composer or a null Integer throws
                // before the dialog runs; p2's value is ignored.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updatedFlags = c_2.U(flags | 1);
                CollectionsScreensKt.DatePickerDialog(startDate, endDate, onDateChange, onDone,
                        composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updatedFlags = c_2.U(flags | 1);
                MeasurementsScreensKt.DatePickerDialog(startDate, endDate, onDateChange, onDone,
                        composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2 -> {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updatedFlags = c_2.U(flags | 1);
                PaymentsKt.showDatePicker(startDate, endDate, onDateChange, onDone,
                        composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Ids above 2 and negative ids take this measurements dialog, the same call as id 1.
            default -> {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updatedFlags = c_2.U(flags | 1);
                MeasurementsScreensKt.DatePickerDialog(startDate, endDate, onDateChange, onDone,
                        composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
