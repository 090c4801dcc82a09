/*
 * Builds a handler that, on each call, launches sendWorkout in the given scope with the workout,
 * which may be null, and its sending and sent states.
 */
package com.ralnodor.app.feature.share

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.data2.WorkoutFull

fun PinnedRowContent(
    scope: CoroutineScope,
    workout: WorkoutFull?,
    sending: MutableState<Boolean>,
    sent: MutableState<Boolean>,
): () -> Unit = {
    scope.launch {
        sendWorkout(workout, sending, sent)
    }
}
