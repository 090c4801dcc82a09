package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import kotlinx.coroutines.launch

/** One-tap "sync workout still in progress" — bypasses the live-loop toggle. */
@Composable
fun PushAssignedWorkout(id: String): () -> Unit {
    // Uses the composition's scope, so a push still running is cancelled when this leaves
    // composition.
    val scope = rememberCoroutineScope()
    val onPushSynced: () -> Unit = { scope.launch { runCatching { AssignedWorkoutSync.push(id) } } }
    return onPushSynced
}
