/*
 * Adds one lazy-list item that cannot be tapped, showing a workout's title, its exercise count and
 * an optional accent-coloured subtitle inside a GymSection. Nothing is stored, so every value is
 * read from the arguments on each composition.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymSection
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

internal fun androidx.compose.foundation.lazy.LazyListScope.WorkoutHeader(
    colors: AppColors,
    workoutName: String,
    exerciseCount: Int,
    subtitle: String?,
) {
    item {
        GymSection {
            Column(
                Modifier
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    workoutName.ifEmpty { "Untitled workout" },
                    style = FontStyles.withWeight(TypeScale.title, FontWeight.Bold),
                    color = colors.textPrimary,
                )
                // The count is written as-is before the word, so exerciseCount 3 shows "3
                // exercises".
                Text("$exerciseCount exercises", style = TypeScale.caption, color = colors.textSecondary)
                val sub = subtitle
                // The subtitle line appears only when subtitle is non-null. An empty string still
                // adds a line with its top padding.
                if (sub != null) {
                    Text(
                        sub,
                        style = FontStyles.withWeight(TypeScale.caption, FontWeight.SemiBold),
                        color = colors.accent,
                        modifier = Modifier.padding(top = 4.dp),
                    )
                }
            }
        }
    }
}
