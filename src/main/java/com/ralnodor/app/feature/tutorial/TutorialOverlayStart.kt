/*
 * startTutorial resets the shared director state and launches startTutorialScenes in scope. It
 * keeps the job in runJob so that a later start or finish can cancel it. Active becomes true only
 * when the target scene has finished playing.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Cancels the running scene job, resets the director's tap and highlight state and plays the scene
 * at position in scope; fresh starts from new demo data and keeps it in store.
 */
internal fun startTutorial(
    director: TutorialDirector,
    scope: CoroutineScope,
    runJob: MutableState<Job?>,
    store: MutableState<TutorialDemoData>,
    scenes: List<TutorialScene>,
    position: Int,
    fresh: Boolean,
) {
    runJob.value?.cancel()
    director.active.value = false
    director.tapping.value = false
    director.highlight.value = null
    director.lastTarget.value = null
    director.lastTapped.value = null
    director.activeTarget.value = null
    // When fresh is true, new demo data is created and stored. When it is false, store.value is
    // reused, so changes made by earlier scenes carry over.
    val demo = if (fresh) TutorialDemoData() else store.value
    if (fresh) store.value = demo
    runJob.value = scope.launch { startTutorialScenes(fresh, director, scenes, position, demo) }
}

internal suspend fun startTutorialScenes(
    replaying: Boolean,
    director: TutorialDirector,
    scenes: List<TutorialScene>,
    position: Int,
    demo: TutorialDemoData,
) {
    // With position 3, scenes 0, 1 and 2 are played in order with useYield on to rebuild the demo
    // and director state. Leftover tap and highlight state is then cleared before scene 3 plays.
    if (replaying) {
        director.useYield = true
        scenes.subList(0, position).forEach { scene ->
            scene.step?.let { tc -> director.setTutorialStep(tc(demo)) }
            scene.play(director, demo)
        }
        director.useYield = false
        director.active.value = false
        director.tapping.value = false
        director.activeTarget.value = null
        director.lastTarget.value = null
        director.lastTapped.value = null
        director.setHighlight(null)
    }
    // Position must be in 0 until scenes.size, or indexing throws.
    scenes[position].step?.let { tc -> director.setTutorialStep(tc(demo)) }
    scenes[position].play(director, demo)
    director.useYield = false
    // Setting active here is what lets advanceTutorialOverlay accept the next tap.
    director.active.value = true
}
