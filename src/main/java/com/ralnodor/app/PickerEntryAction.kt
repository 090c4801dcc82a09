package com.ralnodor.app

import app.data2.WorkoutFull
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.PickerMode

/**
 * The category picker's count of an exercise: kind 0 counts the main-section items of [workout]
 * that use the exercise; with no workout open the count is 0.
 */
class PickerEntryAction(private val workout: WorkoutFull?, private val kind: Int) : (ExerciseEntity) -> Int {
    override fun invoke(exercise: ExerciseEntity): Int = when (kind) {
        else -> {
            val section = PickerMode.Main.workoutSection.raw
            workout?.items?.count { it.item.exerciseId == exercise.id && it.item.section == section } ?: 0
        }
    }
}
