package com.ralnodor.app.feature.tutorial

/**
 * Script — pick three exercises, then confirm with the Done button.
 */
internal suspend fun TutorialDirector.addExercises(demo: TutorialDemoData) {
    // The Done tap switches to TRAIN only after all three picks have been added.
    pause(0.2)
    val picks = listOf(demo.benchPressName, demo.inclinePressName, demo.cableFlyName)
    picks.forEach { name ->
        tap("exercise-$name", 0.35, arrivesAt = {
            TutorialActions(demo, name, 0).invoke()
        })
    }
    tap("exerciseListDone", 0.35, arrivesAt = {
        setTutorialStep(BuilderScreen)
    })
    clear()
}
