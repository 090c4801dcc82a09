package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.composableAs
import app.gym.model.GymInboxWorkout
import app.theme.AppColors
import com.ralnodor.app.feature.gym.ui.GymSection

/** One workout of the gym inbox list: its card ([WorkoutSectionContent]) in a section; adding it goes to [onAdd]. */
@Composable
fun GymScreenContent(workout: GymInboxWorkout, colors: AppColors, onAdd: (GymInboxWorkout) -> Unit) {
    GymSection(content = composableAs<@Composable ColumnScope.() -> Unit>(WorkoutSectionContent(workout, colors, onAdd)))
}
