package com.ralnodor.app.feature.tutorial

internal suspend fun startTutorialScenes(
    replaying: Boolean,
    director: TutorialDirector,
    scenes: List<TutorialScene>,
    position: Int,
    demo: TutorialDemoData,
) {
    if (replaying) {
        director.useYield = true
        // Replays scenes 0 to position-1 (subList excludes position) with yielding on.
        scenes.subList(0, position).forEach { scene ->
            scene.step?.let { tc -> director.setTutorialStep(tc(demo)) }
            scene.play(director, demo)
        }
        director.useYield = false
        // Clears tap and highlight state left by the replayed scenes.
        director.active.value = false
        director.tapping.value = false
        director.activeTarget.value = null
        director.lastTarget.value = null
        director.lastTapped.value = null
        director.setHighlight(null)
    }
    scenes[position].step?.let { tc -> director.setTutorialStep(tc(demo)) }
    scenes[position].play(director, demo)
    director.useYield = false
    // Marked active only after the scene at position has played.
    director.active.value = true
}
