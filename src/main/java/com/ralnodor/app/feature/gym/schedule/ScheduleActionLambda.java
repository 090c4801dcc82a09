/*
 * Restarts one of several composables with a captured int value and captured changed flags when
 * invoked as a two-argument function taking a Composer and an Integer, and returns Unit. The kind
 * field picks the target: 0 and 1 call ScheduleScreensKt.NoShowLine, 2 calls
 * OnboardingKt.RatingBars, 3 to 5 call SessionScreensKt.SessionSection, 6 calls
 * LockScreenOrientation, and any other kind calls ExerciseSection. Every branch builds its flags
 * the same way.
 */
package com.ralnodor.app.feature.gym.schedule;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.prs.ui.sessions.SessionScreensKt;
import com.ralnodor.app.feature.social.SocialScreensKt;
import com.ralnodor.app.feature.workout.WorkoutExerciseUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScheduleActionLambda implements Function2 {
    public final int kind;
    public final int value;
    public final int changedFlags;

    /**
     * The parameter order (value, changedFlags, kind) differs from the field order, so callers
     * must pass kind last.
     */
    public ScheduleActionLambda(int value, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // Each branch sets the lowest bit (value 1) of changedFlags before passing it
                // through c_2.U, so 0 becomes 1 and 6 becomes 7, while bits already set stay set.
                int flags = androidx.compose.runtime.c_2.U(changedFlags | 1);
                ScheduleScreensKt.NoShowLine(value, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = androidx.compose.runtime.c_2.U(changedFlags | 1);
                ScheduleScreensKt.NoShowLine(value, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = androidx.compose.runtime.c_2.U(changedFlags | 1);
                com.ralnodor.app.feature.onboarding.OnboardingKt.RatingBars(value, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = androidx.compose.runtime.c_2.U(changedFlags | 1);
                // SessionSection and ExerciseSection take the flags before the composer, unlike
                // the other targets, so the argument order must match each target.
                SessionScreensKt.SessionSection(value, flags, composer);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = androidx.compose.runtime.c_2.U(changedFlags | 1);
                SessionScreensKt.SessionSection(value, flags, composer);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = androidx.compose.runtime.c_2.U(changedFlags | 1);
                SessionScreensKt.SessionSection(value, flags, composer);
                return Unit.INSTANCE;
            }
            case 6: {
                int flags = androidx.compose.runtime.c_2.U(changedFlags | 1);
                com.ralnodor.app.feature.social.SocialFeatureKtKt.LockScreenOrientation(value, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = androidx.compose.runtime.c_2.U(changedFlags | 1);
                WorkoutExerciseUiKt.ExerciseSection(value, flags, composer);
                return Unit.INSTANCE;
            }
        }
    }
}
