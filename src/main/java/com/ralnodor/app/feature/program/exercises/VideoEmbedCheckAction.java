/*
 * Click action for an exercise's video link. After a click haptic, it saves at once if a check was
 * already done or there is no url. Otherwise it only sets the embed state to Checking and does not
 * save on that click.
 */
package com.ralnodor.app.feature.program.exercises;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.data.db.ExerciseEntity;
import com.ralnodor.app.feature.program.ui.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoEmbedCheckAction implements Function0 {
    public final boolean alreadyChecked;
    public final String url;
    public final ExerciseEntity exercise;
    public final Function0 onResult;
    public final MutableState checkState;
    public final MutableState embedState;

    public VideoEmbedCheckAction(boolean alreadyChecked, String url, ExerciseEntity exercise, Function0 onResult, MutableState checkState, MutableState embedState) {
        this.alreadyChecked = alreadyChecked;
        this.url = url;
        this.exercise = exercise;
        this.onResult = onResult;
        this.checkState = checkState;
        this.embedState = embedState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Haptics.click();
        // A null url skips the check: with alreadyChecked false and url null, saveVideoLink is
        // still called.
        if (this.alreadyChecked || this.url == null) {
            ExerciseEntity exercise = this.exercise;
            MutableState checkState = this.checkState;
            ExerciseUi.saveVideoLink(exercise, this.onResult, checkState);
        } else {
            // On this path onResult and checkState are left untouched; only the embed state
            // changes.
            this.embedState.setValue(EmbedCheck.Checking);
        }
        return Unit.INSTANCE;
    }
}
