package com.ralnodor.app.feature.gym.screens;

/**
 * Exposes one shared instance, built once in the static initializer from
 * GymScreenIcons.STATE_CONTENT.
 */
public abstract class GymStateComposables {

    public static final androidx.compose.runtime.internal.a_2 stateStyle;

    static {
        ScheduleTarget scheduleContent = ScheduleTarget.SCHEDULE_CONTENT;
        new androidx.compose.runtime.internal.a_2(scheduleContent, false, 1684680485);
        ScheduleTarget scheduleDetailContent = ScheduleTarget.SCHEDULE_DETAIL_CONTENT;
        new androidx.compose.runtime.internal.a_2(scheduleDetailContent, false, 1125638422);
        GymScreenIcons stateContent = GymScreenIcons.STATE_CONTENT;
        stateStyle = new androidx.compose.runtime.internal.a_2(stateContent, false, 1932063492);
    }
}
