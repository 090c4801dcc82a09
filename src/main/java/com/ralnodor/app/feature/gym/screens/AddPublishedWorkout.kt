/*
 * Imports a gym-published workout into the local database on a given day, tagged with the
 * uploader's name, the gym name and the workout's local id. On success it reports progress,
 * signals the callback and marks the workout imported on the shared account. Any failure except
 * cancellation is written to the error state instead of propagating.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import progress.BackendProgress
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun addPublishedWorkout(
    workout: GymPublishedWorkout,
    day: LocalDate,
    gymName: String,
    addNewExercises: Boolean,
    onFinished: (Boolean) -> Unit,
    error: MutableState<String?>
) {
    try {
        val uploader = workout.createdByName
        // Both branches make the same call and differ only in whether exercises unknown locally
        // are also added to the exercise library.
        if (addNewExercises) {
            WorkoutPayloadImporter.importWorkout(
                workout.payload,
                on = day,
                db = AppContainer.db,
                sentByName = uploader,
                sentFromGymName = gymName,
                addNewExercisesToLibrary = true,
                publishedID = workout.localWorkoutId
            )
        } else {
            WorkoutPayloadImporter.importWorkout(
                workout.payload,
                on = day,
                db = AppContainer.db,
                sentByName = uploader,
                sentFromGymName = gymName,
                addNewExercisesToLibrary = false,
                publishedID = workout.localWorkoutId
            )
        }
        BackendProgress.report(5)
        // The callback fires before the workout is marked imported, so an exception from the
        // marking step still reaches the catch below after success was signalled.
        onFinished(true)
        GymAccount.instance.markWorkoutImported(workout.id)
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed by the Throwable catch and shown as
        // an error message.
        throw e
    } catch (e: Throwable) {
        error.value = e.message ?: "Something went wrong."
        BackendProgress.report(1)
    }
}
