package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppServices
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import java.time.LocalDate
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/** A coach's published workout added to the user's calendar, for the gym screens' compiled handlers. */
object GymWorkoutPublishing {
    /**
     * Marks [busy] first, so a second tap is already blocked, then adds [workout] on [day] in the
     * app scope ([addPublishedWorkout]), its new exercises joining the library when
     * [addNewExercises]; a failure's text lands in [error].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun addWorkoutToGym(
        busy: MutableState<Any?>,
        workout: GymPublishedWorkout,
        day: LocalDate,
        gymName: String,
        onFinished: Function1<Any?, Any?>,
        error: MutableState<Any?>,
        addNewExercises: Boolean,
    ) {
        busy.value = true
        AppServices.appScope.launch {
            try {
                addPublishedWorkout(workout, day, gymName, addNewExercises, { added -> onFinished(added) }, error as MutableState<String?>)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error.value = e.message ?: e.toString()
            }
        }
    }
}
