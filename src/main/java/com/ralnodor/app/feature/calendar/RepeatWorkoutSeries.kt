package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull
import java.time.LocalDate

/**
 * Marks series membership on the original workout and creates copies for each
 * repeat date. Wraps all work in a single transaction.
 */
internal suspend fun CalendarActions.repeatWorkoutSeries(
    workout: WorkoutFull,
    series: String,
    dates: List<LocalDate>
): Result<Unit> = runCatching {
    runWriteBlock {
        // Marking and copies commit together; any exception becomes a failed Result instead of
        // propagating.
        repository.transaction { repeatInTransaction(workout, series, dates) }
    }
}
