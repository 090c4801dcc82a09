package com.ralnodor.app.feature.tutorial

/**
 * Script — open the first demo exercise, fill in four sets with a progressive
 * weight × reps, then mark the exercise completed.
 */
internal suspend fun TutorialDirector.logSets(demo: TutorialDemoData) {
    // Returns with no tap when there is no completed workout or it has no items.
    val firstItem = demo.currentCompletedWorkout?.items?.firstOrNull() ?: return
    val id = firstItem.id
    pause(0.2)
    tap("sessionItem-$id", 0.35, arrivesAt = {
        setTutorialStep(RunnerScreen(id))
    })
    listOf(
        listOf(135.0) to listOf(8),
        listOf(135.0, 140.0) to listOf(8, 8),
        listOf(135.0, 140.0, 145.0) to listOf(8, 8, 7),
        listOf(135.0, 140.0, 145.0, 150.0) to listOf(8, 8, 7, 8),
    ).forEachIndexed { i, (weights, reps) ->
        point("sessionSetRow-$id-$i", 0.25)
        // Each step replaces the whole lists, so step i shows i+1 sets, ending at four.
        firstItem.weights.value = weights
        firstItem.repsPerSet.value = reps
        pause(0.25)
    }
    clear()
    // Completion is marked only after all four sets are filled in.
    firstItem.completed.value = true
    pause(0.4)
}
