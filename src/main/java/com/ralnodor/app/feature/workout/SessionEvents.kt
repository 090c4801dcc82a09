/*
 * Calls onBack whenever the session coordinator's event flow emits, while this composable stays
 * composed.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun WorkoutSessionEventHandler(
    onBack: () -> Unit,
) {
    val currentOnBack = rememberUpdatedState(onBack)
    // The Unit key keeps a single collector running, and newer onBack values reach it through
    // currentOnBack.
    LaunchedEffect(Unit) {
        WorkoutSessionCoordinator.sessionEventFlow
            .collect {
                currentOnBack.value()
            }
    }
}
