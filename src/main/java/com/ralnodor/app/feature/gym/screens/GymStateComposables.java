/*
 * Builds ComposableLambda instances once during static initialization and exposes stateStyle,
 * which wraps GymScreenIcons.STATE_CONTENT under its own fixed integer key.
 */
package com.ralnodor.app.feature.gym.screens;

public abstract class GymStateComposables {

    public static final androidx.compose.runtime.internal.ComposableLambda stateStyle;

    static {
        ScheduleTarget scheduleContent = ScheduleTarget.SCHEDULE_CONTENT;
        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1684680485, false, scheduleContent);
        ScheduleTarget scheduleDetailContent = ScheduleTarget.SCHEDULE_DETAIL_CONTENT;
        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1125638422, false, scheduleDetailContent);
        GymScreenIcons stateContent = GymScreenIcons.STATE_CONTENT;
        // The instance is created once, so every reader of stateStyle gets the same
        // ComposableLambda.
        stateStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1932063492, false, stateContent);
    }
}
