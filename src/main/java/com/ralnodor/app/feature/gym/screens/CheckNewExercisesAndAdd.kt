/*
 * Chooses how a published workout is imported, based on which of its exercises are missing from
 * the local database and on the coach's exercise policy. It imports directly when nothing is new
 * or the policy gives an answer. Otherwise it only stores the new names in state and imports
 * nothing, leaving the choice to the user.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import com.ralnodor.app.feature.gym.GymCoachExercisePolicy
import com.ralnodor.app.feature.gym.GymCoachPolicyLoader
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import java.time.LocalDate

internal suspend fun checkNewExercisesAndAdd(
    workout: GymPublishedWorkout,
    chosen: MutableState<LocalDate?>,
    day: LocalDate,
    gymName: String,
    onFinished: (Boolean) -> Unit,
    error: MutableState<String?>,
    newExerciseNames: MutableState<List<String>?>
) {
    val names = WorkoutPayloadImporter.findNewExerciseNames(workout.payload, AppContainer.db)
    val shouldAutoAdd = GymCoachPolicyLoader.loadCoachExercisePolicy().addsAutomatically
    // With no new exercises the flag passed is true, but there is nothing to add.
    if (names.isEmpty()) {
        addPublishedWorkout(workout, day, gymName, true, onFinished, error)
        return
    }
    // A non-null policy answers for the user: true adds the new exercises, false imports the
    // workout without them.
    if (shouldAutoAdd != null) {
        addPublishedWorkout(workout, day, gymName, shouldAutoAdd, onFinished, error)
        return
    }
    // Let the user decide whether the new exercises get added
    newExerciseNames.value = names
}
