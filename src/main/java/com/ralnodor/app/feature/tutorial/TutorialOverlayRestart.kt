/*
 * Plays the scene at the current index again, reusing the demo data in store. Because fresh is
 * false, earlier scenes are not replayed and the index does not change.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal fun restartTutorialOverlay(
    director: TutorialDirector,
    scope: CoroutineScope,
    runJob: MutableState<Job?>,
    store: MutableState<TutorialDemoData>,
    scenes: List<TutorialScene>,
    index: MutableIntState,
) {
    startTutorial(director, scope, runJob, store, scenes, index.intValue, false)
}
