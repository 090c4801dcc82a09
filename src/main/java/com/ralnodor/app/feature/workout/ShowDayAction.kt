package com.ralnodor.app.feature.workout

import java.time.LocalDate

class ShowDayAction : (LocalDate) -> Unit {
    override fun invoke(day: LocalDate) {
        Haptics.tick()
        WorkoutSessionCoordinator.selectedDate.value = day
        // Clearing the id means no workout stays selected across a day change.
        WorkoutSessionCoordinator.selectedWorkoutId.value = null
    }
}
