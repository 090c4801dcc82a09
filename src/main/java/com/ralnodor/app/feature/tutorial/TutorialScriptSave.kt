package com.ralnodor.app.feature.tutorial

/**
 * Script — tap Save, move on to the POST_HINT step, then tap "View workout" on the
 * saved workout.
 */
internal suspend fun TutorialDirector.save(demo: TutorialDemoData) {
    pause(0.2)
    tap("saveWorkout", 0.35, arrivesAt = {
        demo.saveCompletedForTutorial()
    })
    clear()
    setTutorialStep(CalendarScreen)
    // Stops after POST_HINT when there is no completed workout, so VIEW is never reached.
    val id = demo.currentCompletedWorkout?.id ?: return
    pause(0.5)
    tap("viewWorkout-$id", 0.35, arrivesAt = {
        setTutorialStep(SessionScreen)
    })
    clear()
}
