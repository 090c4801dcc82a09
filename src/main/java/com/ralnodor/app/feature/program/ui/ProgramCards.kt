@file:JvmName("ProgramCards")
package com.ralnodor.app.feature.program.ui

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.nav.WorkoutBuilder
import gymicons.workoutIcon
import java.time.LocalDate

/**
 * Opens the workout being built on the Program tab; with none open, one is started for today
 * first, so a draft in progress is never replaced.
 */
@Composable
fun QuickStartCard() {
    ProgramActionCard(
        title = "Quick Start",
        icon = workoutIcon,
        onClick = {
            if (WorkoutDraft.draft == null) WorkoutDraft.startNewDraft(LocalDate.now())
            TabNavigator.navigateTo(AppTab.Program, WorkoutBuilder)
        },
        subtitle = "Build a workout for today",
    )
}
