package com.ralnodor.app.feature.tutorial

/**
 * The tour's scripts as values, so the step list (TutorialSteps) can hand them to its scenes.
 */
object TutorialScript {
    @JvmField val pickFocus: suspend (TutorialDirector, TutorialDemoData) -> Unit = { d, demo -> d.pickFocus(demo) }
    @JvmField val addExercises: suspend (TutorialDirector, TutorialDemoData) -> Unit = { d, demo -> d.addExercises(demo) }
    @JvmField val setsAndReps: suspend (TutorialDirector, TutorialDemoData) -> Unit = { d, demo -> d.setsAndReps(demo) }
    @JvmField val save: suspend (TutorialDirector, TutorialDemoData) -> Unit = { d, demo -> d.save(demo) }
    @JvmField val logSets: suspend (TutorialDirector, TutorialDemoData) -> Unit = { d, demo -> d.logSets(demo) }
    @JvmField val restTimer: suspend (TutorialDirector, TutorialDemoData) -> Unit = { d, demo -> d.restTimer(demo) }
    @JvmField val plateCalculator: suspend (TutorialDirector, TutorialDemoData) -> Unit = { d, demo -> d.plateCalculator(demo) }
    @JvmField val finish: suspend (TutorialDirector, TutorialDemoData) -> Unit = { d, demo -> d.finish(demo) }
}
