/*
 * Sends the stored workout and date to one of two host callbacks: variant 0 uses getOnOpenWorkout
 * and any other value uses getOnWorkoutMenu.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.PublishedWorkout;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkoutDateAction implements Function0 {
    public final int variant;
    public final SocialActions host;
    public final PublishedWorkout workout;
    public final LocalDate date;

    public WorkoutDateAction(SocialActions host, PublishedWorkout workout, LocalDate date, int variant) {
        this.variant = variant;
        this.host = host;
        this.workout = workout;
        this.date = date;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The getter runs at each invocation rather than at construction, so the
                    // callback used is whatever host returns at click time.
                    this.host.getOnOpenWorkout().invoke(this.workout, this.date);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.host.getOnWorkoutMenu().invoke(this.workout, this.date);
                    return Unit.INSTANCE;
                }
        }
    }
}
