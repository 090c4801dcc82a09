package com.ralnodor.app.feature.tutorial

/**
 * Script — start a draft and choose a broad focus (Upper → Chest).
 */
internal suspend fun TutorialDirector.pickFocus(demo: TutorialDemoData) {
    demo.startDraft()
    pause(0.4)
    tap("category-upper", 0.35, arrivesAt = {
        setTutorialStep(BodyPartScreen)
    })
    // Picking a body part empties the exercise selection, so earlier picks do not carry over.
    tap("bodyPart-chest", 0.35, arrivesAt = {
        setTutorialStep(ExerciseListScreen)
    })
    clear()
}
