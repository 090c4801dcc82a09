/*
 * Moves the tutorial overlay forward on a tap: it gives haptic feedback, then either ends the
 * tutorial or plays the next scene.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal fun advanceTutorialOverlay(
    director: TutorialDirector,
    haptics: HapticFeedback,
    isFinal: Boolean,
    onFinish: () -> Unit,
    runJob: MutableState<Job?>,
    index: MutableIntState,
    scope: CoroutineScope,
    store: MutableState<TutorialDemoData>,
    scenes: List<TutorialScene>,
) {
    // Active is false while a scene is playing, so taps during playback are dropped.
    if (!director.active.value) return
    haptics.performHapticFeedback(HapticFeedbackType(9))
    if (isFinal) {
        runJob.value?.cancel()
        onFinish()
    } else {
        // The index is increased first, so startTutorial gets the new position, and the existing
        // demo data is reused.
        index.intValue += 1
        startTutorial(director, scope, runJob, store, scenes, index.intValue, false)
    }
}
