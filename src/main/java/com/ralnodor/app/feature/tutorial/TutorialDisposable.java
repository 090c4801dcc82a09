/*
 * Cleanup result for a Compose DisposableEffect: on dispose, it sets the captured
 * TutorialDirector's point-changed listener to null.
 */
package com.ralnodor.app.feature.tutorial;

public final class TutorialDisposable implements androidx.compose.runtime.DisposableEffectResult {
    public final TutorialDirector $this_apply;

    public TutorialDisposable(TutorialDirector tutorialDirector) {
        this.$this_apply = tutorialDirector;
    }

    @Override
    public final void dispose() {
        this.$this_apply.setOnPointChanged(null);
    }
}
