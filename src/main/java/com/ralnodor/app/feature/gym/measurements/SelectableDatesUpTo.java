/*
 * Limits a Material3 date picker to dates and years no later than a fixed limit. Days compare raw
 * millisecond values against maxMillis, and years compare against the year of maxDate; both checks
 * are inclusive.
 */
package com.ralnodor.app.feature.gym.measurements;

import androidx.compose.material3.SelectableDates;

import java.time.LocalDate;

public final class SelectableDatesUpTo implements SelectableDates {
    /**
     * All three branches in each method return the same expression, so kind does not change which
     * dates are selectable.
     */
    public final int kind;
    public final long maxMillis;
    public final LocalDate maxDate;

    public SelectableDatesUpTo(long maxMillis, LocalDate maxDate, int kind) {
        this.kind = kind;
        this.maxMillis = maxMillis;
        this.maxDate = maxDate;
    }

    @Override
    public final boolean isSelectableDate(long millis) {
        switch (kind) {
            case 0:
                // Inclusive: a millis equal to maxMillis is allowed, and one millisecond more is
                // not.
                return millis <= maxMillis;
            case 1:
                return millis <= maxMillis;
            default:
                return millis <= maxMillis;
        }
    }

    @Override
    public final boolean isSelectableYear(int year) {
        switch (kind) {
            case 0:
                // A whole-year check. If maxDate falls in year Y, then Y stays selectable even
                // though its days after maxMillis are rejected by isSelectableDate, and Y + 1 is
                // not selectable.
                return year <= maxDate.getYear();
            case 1:
                return year <= maxDate.getYear();
            default:
                return year <= maxDate.getYear();
        }
    }
}
