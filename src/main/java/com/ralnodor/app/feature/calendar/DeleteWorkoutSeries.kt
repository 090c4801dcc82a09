/*
 * Shows the series delete through vm.store and plays reject haptics only when show returns true.
 */
package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

/**
 * Deletes the series of a workout.
 */
internal suspend fun deleteWorkoutSeries(
    workout: WorkoutFull,
    vm: CalendarViewModel2,
    haptics: HapticHelper,
) {
    val couldNotUndo = vm.store.show(CalendarActions.deleteSeries(workout))
    if (couldNotUndo)
        haptics.performReject()
}
