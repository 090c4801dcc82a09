package com.ralnodor.app.feature.tutorial

/**
 * Script — title the workout, then set sets, reps and weight on the first exercise of
 * the draft (or of the completed workout when there is no draft).
 */
internal suspend fun TutorialDirector.setsAndReps(demo: TutorialDemoData) {
    // Prefers the draft and falls back to the completed workout; returns when neither has an item.
    val exercise = ((demo.currentDraft ?: demo.currentCompletedWorkout)?.items ?: emptyList()).firstOrNull() ?: return
    pause(0.2)
    point("workoutTitle", 0.35)
    type("Push Day") { demo.currentDraft?.workoutName?.value = it }
    val id = exercise.id
    tap("itemEdit-$id", 0.35, arrivesAt = {
        setHighlight(TutorialItemKey(id))
    })
    point("setEditorSets", 0.35)
    count(4, 0.1) { exercise.sets.intValue = it }
    point("setEditorReps", 0.35)
    count(8, 0.07) { exercise.reps.intValue = it }
    // Weight is set at once, with no counting animation.
    exercise.weight.value = 60
    tap("setEditorDone", 0.35, arrivesAt = {
        setHighlight(null)
    })
    clear()
}
