/*
 * Shows one placeholder line inside a gym section when the member list has nothing to show,
 * choosing between a loading message and an empty-list prompt.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.GymState as GymUiState
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.RowPadding as contentPadding
import app.theme.AppColors
import app.theme.TypeScale

@Composable
fun MembersEmptyContent(
    state: GymUiState,
    colors: AppColors
) {
    GymSection {
        // state.isLoadingDues alone decides the wording: while it is true the line says members
        // are loading, and otherwise it suggests sharing the join code.
        Text(
            text = if (state.isLoadingDues) "Loading your members…" else "No members yet. Share your join code and they'll appear here.",
            modifier = Modifier.padding(contentPadding),
            color = colors.secondary,
            style = TypeScale.labelLarge
        )
    }
}
