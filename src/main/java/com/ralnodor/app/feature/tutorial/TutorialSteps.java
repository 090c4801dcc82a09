package com.ralnodor.app.feature.tutorial;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TutorialSteps {
    public static final List steps = CollectionsKt.listOf(new TutorialScriptStep("pickFocus", "Pick what you're training", "Choose an area, then a muscle. This is a practice run. Nothing here touches your real workouts.", new TutorialCallback(8), new TutorialScript$pickFocus$2(null)), new TutorialScriptStep("addExercises", "Tap exercises to add them", "Tap one again to add it twice. Minus takes one out. Done opens your workout.", null, new TutorialScript$addExercises$1(null)), new TutorialScriptStep("setsAndReps", "Name it and set the reps", "Tap the pencil on an exercise to set sets, reps, weight and rest.", null, new TutorialScript$setsAndReps$1(null)), new TutorialScriptStep("save", "Save it", "It goes on the calendar. View Workout opens it in the Workout tab.", null, new TutorialScript$save$1(null)), new TutorialScriptStep("logSets", "Log as you go", "Reps come filled in from the plan. Add the weight for each set.", null, new TutorialScript$logSets$1(null)), new TutorialScriptStep("restTimer", "Rest timer", "Tap it between sets. It keeps counting if you switch tabs, and buzzes when it's done.", null, new TutorialScript$restTimer$1(null)), new TutorialScriptStep("plateCalculator", "Plates for any weight", "The barbell shows what goes on the bar. Type a weight, or tap plates to add them.", null, new TutorialScript$plateCalculator$1(null)), new TutorialScriptStep("finish", "You're set", "Everything backs up with your phone. You can replay this from Settings.", new TutorialCallback(9), new TutorialScript$finish$2(null)));
}
