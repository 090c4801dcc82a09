/*
 * Moves a calendar month by one: caseIndex 0 passes the previous month to onMonthChange and any
 * other value passes the next, with YearMonth handling year rollover.
 */
package com.ralnodor.app.feature.calendar;

import java.time.YearMonth;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MonthNavigationCallback implements Function0<kotlin.Unit> {
    public final Function1 onMonthChange;

    public final YearMonth month;

    public final int caseIndex;

    public MonthNavigationCallback(Function1 function1, YearMonth yearMonth, int caseIndex) {
                this.caseIndex = caseIndex;
        this.onMonthChange = function1;

        this.month = yearMonth;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (caseIndex) {
            case 0: {

                // YearMonth is immutable, so month stays fixed and repeated calls keep emitting
                // the same neighbour; January minus one yields December of the year before.
                YearMonth yearMonth = this.month.minusMonths(1L);
                this.onMonthChange.invoke(yearMonth);
                return kotlin.Unit.INSTANCE;
            }

            default: {

                YearMonth yearMonth2 = this.month.plusMonths(1L);
                this.onMonthChange.invoke(yearMonth2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
