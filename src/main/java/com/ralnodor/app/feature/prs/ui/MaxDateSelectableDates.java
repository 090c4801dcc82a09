package com.ralnodor.app.feature.prs.ui;

import java.time.LocalDate;

/* Allows dates up to maxMillis and years up to the current one. */
public final class MaxDateSelectableDates implements androidx.compose.material3.s0 {
    /**
     * Upper bound for a, in epoch milliseconds, as passed to the constructor.
     */
    public final long maxMillis;

    public MaxDateSelectableDates(long maxMillis) {
        this.maxMillis = maxMillis;
    }

    @Override // androidx.compose.material3.s0
    public final boolean a(long millis) {
        // Inclusive: a value equal to maxMillis is accepted, and there is no lower bound.
        return millis <= this.maxMillis;
    }

    @Override // androidx.compose.material3.s0
    public final boolean b(int year) {
        // Reads the clock on every call in the default time zone, so the allowed year moves
        // forward at New Year.
        return year <= LocalDate.now().getYear();
    }
}
