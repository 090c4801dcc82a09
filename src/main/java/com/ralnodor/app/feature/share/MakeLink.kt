package com.ralnodor.app.feature.share

import androidx.compose.runtime.MutableState
import app.data2.WorkoutFull
import com.ralnodor.app.data.payload.WorkoutPayload

/**
 * Makes a shared-workout link for [workout] and puts it in [link]; a failure's message goes to
 * [linkError], which is cleared when a new attempt starts.
 */
internal suspend fun makeLink(
    workout: WorkoutFull,
    linkError: MutableState<String?>,
    link: MutableState<String?>,
) {
    linkError.value = null
    try {
        link.value = SharedWorkoutLink.create(WorkoutPayload.fromWorkout(workout))
    } catch (e: LinkException) {
        linkError.value = e.message
    }
}
