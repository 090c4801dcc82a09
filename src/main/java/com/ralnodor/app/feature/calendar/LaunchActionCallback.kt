package com.ralnodor.app.feature.calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.data2.WorkoutFull

/**
 * Lambda adaptor for the two workout actions of AllWorkoutsScreen. [action] 0 launches the first action,
 * any other value the second.
 */
class LaunchActionCallback(
    val scope: CoroutineScope,
    val model: CalendarViewModel2,
    val workout: WorkoutFull,
    val callbacks: HapticHelper,
    val action: Int,
) : () -> Unit {

    override fun invoke() {
        // Any action other than 0 runs the alternative action; both launch in scope without
        // waiting.
        when (action) {
            0 -> scope.launch {
                deleteWorkout(workout, model, callbacks)
            }
            else -> scope.launch {
                deleteWorkoutSeries(workout, model, callbacks)
            }
        }
    }
}
