/*
 * A two-argument function that draws the tutorial's rest timer layer. It casts the first argument
 * to a Composer, ignores the second and calls TutorialStage.RestTimerLayer with the captured
 * director, demo data, picker sheet, locator and raw unit value.
 */
package com.ralnodor.app.feature.tutorial;

import com.ralnodor.app.PickerSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TutorialScreenHost implements Function2 {
    public final int $$changed;
    public final TutorialDemoData $demo;
    public final TutorialDirector $director;
    public final PickerSheet $picker;
    public final TutorialLocator $tutorialLocator;
    public final long $unitRaw;

    public TutorialScreenHost(TutorialDirector tutorialDirector, TutorialDemoData tutorialDemoData, PickerSheet pickerSheet, TutorialLocator tutorialLocator, long unitRaw, int changed) {
        this.$director = tutorialDirector;
        this.$demo = tutorialDemoData;
        this.$picker = pickerSheet;
        this.$tutorialLocator = tutorialLocator;
        this.$unitRaw = unitRaw;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The captured changed flags are ORed with 1 before going through c_2.U, so bit 0 is set
        // in the value U receives, for example 4 becomes 5.
        TutorialStage.RestTimerLayer(this.$director, this.$demo, this.$picker, this.$tutorialLocator, this.$unitRaw, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
