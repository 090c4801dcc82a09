package com.ralnodor.app.feature.tutorial

/**
 * Script — open the rest timer on the first exercise, start it, then tap it again to
 * reveal its controls.
 */
internal suspend fun TutorialDirector.restTimer(demo: TutorialDemoData) {
    val firstItem = demo.currentCompletedWorkout?.items?.firstOrNull() ?: return
    val id = firstItem.id
    // Both taps use this same key: the first set's timer.
    val timer = "restTimer-$id-0"
    pause(0.2)
    tap(timer, 0.35, arrivesAt = {
        TutorialActions(demo, timer, 1).invoke()
    })
    // Lets the timer run before the second tap.
    pause(1.4)
    tap(timer, 0.35, arrivesAt = {
        demo.tutorialTimerControls = true
    })
    clear()
}
