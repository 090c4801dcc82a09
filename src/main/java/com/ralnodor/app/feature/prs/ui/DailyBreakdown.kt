package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import java.time.LocalDate

/**
 * The Log Performance screen: one result of [metric] for [athlete], starting from [initialValue]
 * (or [entry]'s value when editing) on [date] (today when null). Saving hands the entry's id to
 * [onSaved] and goes back, through the log sheet.
 */
@Composable
fun DailyBreakdown(
    athlete: PerformanceAthlete,
    metric: PerformanceMetric,
    entry: PerformanceEntry?,
    initialValue: Double?,
    date: LocalDate?,
    note: String?,
    onSaved: ((String) -> Unit)?,
    onBack: () -> Unit,
) {
    LogResultSheet(
        athlete,
        metric,
        entry,
        initialValue,
        note,
        date,
        { saved -> onSaved?.invoke(saved.id) },
        onBack,
    )
}
