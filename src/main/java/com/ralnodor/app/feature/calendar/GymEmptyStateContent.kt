package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TypeScale

/** The gym inbox list with no workouts in it: where the coach's workouts will show. */
@Composable
fun GymEmptyStateContent(colors: AppColors) {
    Text(
        "New workouts from your coach show up here.",
        style = TypeScale.body,
        color = colors.textSecondary,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 24.dp),
    )
}
