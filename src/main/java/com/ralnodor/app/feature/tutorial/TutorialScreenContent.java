/*
 * A two-argument function that draws the tutorial's cursor overlay. It treats the first argument
 * as the Compose Composer, ignores the second and calls TutorialStageKt.CursorOverlay with the
 * captured director, demo data, locator and timestamp. The captured changed flags are passed
 * through c_2.U with bit 0 forced on.
 */
package com.ralnodor.app.feature.tutorial;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TutorialScreenContent implements Function2 {
    public final int $kind;
    public final int $$changed;
    public final TutorialDemoData $demo;
    public final TutorialDirector $director;
    public final TutorialLocator $locator;
    public final long $now;

    public TutorialScreenContent(TutorialDirector tutorialDirector, TutorialDemoData tutorialDemoData, TutorialLocator tutorialLocator, long now, int changed, int kind) {
        this.$kind = kind;
        this.$director = tutorialDirector;
        this.$demo = tutorialDemoData;
        this.$locator = tutorialLocator;
        this.$now = now;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All three branches make the same CursorOverlay call with the same arguments, so the
        // $kind value has no effect on what is drawn.
        switch (this.$kind) {
            case 0:
                // If obj is not a Composer, the cast throws ClassCastException before anything is
                // drawn.
                TutorialStageKt.CursorOverlay(this.$director, this.$demo, this.$locator, this.$now, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                TutorialStageKt.CursorOverlay(this.$director, this.$demo, this.$locator, this.$now, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                TutorialStageKt.CursorOverlay(this.$director, this.$demo, this.$locator, this.$now, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
