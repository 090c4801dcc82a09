/*
 * Replays a composable for one PublishedWorkout using the Composer passed to invoke. Variants 0
 * and 1 call SocialFeedScreensKt.WorkoutPost, and every other variant calls WorkoutFeedItem, each
 * with the stored changed value's lowest bit set before c_2.U.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.PublishedWorkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PublishedWorkoutComposeLambda implements Function2 {
    public final int variant;
    public final PublishedWorkout workout;
    public final int changed;

    /**
     * Parameter order differs from field order: the second argument is changed and the third is
     * variant, so (w, 5, 2) stores changed 5 and selects WorkoutFeedItem.
     */
    public PublishedWorkoutComposeLambda(PublishedWorkout publishedWorkout, int i, int i2) {
        this.variant = i2;
        this.workout = publishedWorkout;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                SocialFeedScreensKt.WorkoutPost(this.workout, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                SocialFeedScreensKt.WorkoutPost(this.workout, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            default:
                SocialFeedScreensKt.WorkoutFeedItem(this.workout, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
