package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.Composable

/** The cancellation cut-off under the day's classes. */
@Composable
internal fun cancelPinned(schedule: GymSchedule) {
    // cancelPolicy turns the schedule's cancel minutes into the policy text.
    MutedNote(ScheduleFormatter.cancelPolicy(schedule.cancelMinutes))
}

/** Shown when the gym has no classes; staff get told where to add them. */
@Composable
internal fun noClasses(schedule: GymSchedule) {
    // Only the second line differs between staff and members.
    InfoCard(
        "No classes yet",
        if (schedule.isStaff) {
            "Add your classes on the website, under Schedule."
        } else {
            "When your gym adds classes, you book them here."
        },
    )
}
