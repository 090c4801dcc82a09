/*
 * Collects the practice workout as Compose state and converts it on demand into the WorkoutFull
 * shape used by the app's regular workout screens. buildWorkout reads each exercise's state at the
 * moment it is called, so it must be called again after edits to get current values.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.WorkoutSection
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull

class TutorialWorkoutDraft(val id: String) {
    val workoutName = mutableStateOf("")
    val items = mutableStateListOf<TutorialExercise>()

    fun buildWorkout(
        dateEpochDay: Long,
        timestamp: Long,
        workoutCompleted: Boolean
    ): WorkoutFull {
        // isSaved follows workoutCompleted, and createdAt and updatedAt both take the single
        // timestamp.
        val workout = WorkoutEntity(
            id = id,
            date = dateEpochDay,
            title = workoutName.value,
            isSaved = workoutCompleted,
            createdAt = timestamp,
            updatedAt = timestamp,
        )

        // List position becomes order, and every item goes in the Main section. weightMode is
        // Bodyweight only for bodyweight equipment. The whole-number weight becomes a Double and
        // stays null when unset.
        val workoutItems = items.mapIndexed { index, tutorialExercise ->
            val exercise = tutorialExercise.exercise
            val item = WorkoutItemEntity(
                id = tutorialExercise.id,
                workoutId = id,
                exerciseId = exercise.id,
                exerciseNameSnapshot = exercise.name,
                section = WorkoutSection.Main.raw,
                order = index,
                sets = tutorialExercise.sets.intValue,
                reps = tutorialExercise.reps.intValue,
                weightMode = (if (exercise.equipment == Equipment.Bodyweight) WeightMode.Bodyweight else WeightMode.Weighted).raw,
                weight = tutorialExercise.weight.value?.toDouble(),
                isCompleted = tutorialExercise.completed.value,
                completedWeights = tutorialExercise.weights.value,
                completedReps = tutorialExercise.repsPerSet.value,
            )
            WorkoutItemFull(item = item, exercise = exercise)
        }

        return WorkoutFull(
            workout = workout,
            items = workoutItems,
            supersetGroups = emptyList(),
        )
    }
}
