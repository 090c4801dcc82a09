/*
 * Date-picker filter that accepts only days from $startDate through $endDate, with both ends
 * included.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.material3.SelectableDates;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

public final class DateRangeSelectableDates implements SelectableDates {
    public final LocalDate $startDate;
    public final LocalDate $endDate;

    public DateRangeSelectableDates(LocalDate startDate, LocalDate endDate) {
        this.$startDate = startDate;
        this.$endDate = endDate;
    }

    @Override // androidx.compose.material3.SelectableDates
    public final boolean isSelectableDate(long utcTimeMillis) {
        // Converts the millis to a calendar day in UTC, not the device zone, then tests both
        // bounds inclusively. If $endDate falls before $startDate, no day passes.
        LocalDate day = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate();
        return !day.isBefore(this.$startDate) && !day.isAfter(this.$endDate);
    }
}
