/*
 * Replays one of two month-calendar composables as a Function2 of Composer and Integer. The
 * constructor captures a YearMonth, two dates, MonthMarks, a Function1 and an int, and invoke
 * passes all of them unchanged to CalendarMonth when classId is 0, or to MonthGrid otherwise.
 */
package com.ralnodor.app.feature.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import java.time.LocalDate;
import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CalendarMonthLambda implements Function2 {
    public final int changed;
    public final int classId;
    public final LocalDate dueDate;
    public final LocalDate endDate;
    public final Function1 value;
    public final YearMonth yearMonth;
    public final MonthMarks marks;

    /**
     * The first int becomes changed and the second becomes classId, so callers must pass them in
     * that order.
     */
    public CalendarMonthLambda(YearMonth yearMonth, LocalDate localDate, LocalDate localDate2, MonthMarks monthMarks, Function1 function1, int i, int i2) {
        this.classId = i2;
        this.yearMonth = yearMonth;
        this.dueDate = localDate;
        this.endDate = localDate2;
        this.marks = monthMarks;
        this.value = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any classId other than 0 reaches MonthGrid, not only 1.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the lowest bit of changed: 6 becomes 7, while 7 stays 7.
                int flags = c_2.U(this.changed | 1);
                CalendarComposablesKt.CalendarMonth(this.yearMonth, this.dueDate, this.endDate, this.marks, this.value, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = c_2.U(this.changed | 1);
                MonthGridKt.MonthGrid(this.yearMonth, this.dueDate, this.endDate, this.marks, this.value, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
