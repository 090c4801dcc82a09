/*
 * Holds a fixed list of eight tutorial scenes. Each scene pairs an id, a title, body text, an
 * optional callback and a script from TutorialScript.
 */
package com.ralnodor.app.feature.tutorial;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TutorialSteps {
    /**
     * Scenes run from pickFocus to finish in the order written. Only the first and last scenes
     * carry a callback, TutorialCallback with 8 and with 9, and the six middle scenes pass null
     * there. Each scene's id string matches the TutorialScript field it is paired with.
     */
    public static final List<TutorialScene> steps = CollectionsKt.listOf(new TutorialScene("pickFocus", "Pick what you're training", "Choose an area, then a muscle. This is a practice run. Nothing here touches your real workouts.", (kotlin.jvm.functions.Function1) new TutorialCallback(8), TutorialScript.pickFocus), new TutorialScene("addExercises", "Tap exercises to add them", "Tap one again to add it twice. Minus takes one out. Done opens your workout.", null, TutorialScript.addExercises), new TutorialScene("setsAndReps", "Name it and set the reps", "Tap the pencil on an exercise to set sets, reps, weight and rest.", null, TutorialScript.setsAndReps), new TutorialScene("save", "Save it", "It goes on the calendar. View Workout opens it in the Workout tab.", null, TutorialScript.save), new TutorialScene("logSets", "Log as you go", "Reps come filled in from the plan. Add the weight for each set.", null, TutorialScript.logSets), new TutorialScene("restTimer", "Rest timer", "Tap it between sets. It keeps counting if you switch tabs, and buzzes when it's done.", null, TutorialScript.restTimer), new TutorialScene("plateCalculator", "Plates for any weight", "The barbell shows what goes on the bar. Type a weight, or tap plates to add them.", null, TutorialScript.plateCalculator), new TutorialScene("finish", "You're set", "Everything backs up with your phone. You can replay this from Settings.", (kotlin.jvm.functions.Function1) new TutorialCallback(9), TutorialScript.finish));
}
