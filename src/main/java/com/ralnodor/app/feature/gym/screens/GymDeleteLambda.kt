/*
 * Renders the fixed warning block shown before a gym is deleted. The warning names the gym and
 * lists what deletion removes, inside the shared gym section styling.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import theme.AppType
import theme.withWeight

/** Warning section shown before a gym is deleted. */
@Composable
internal fun DeleteGymWarning(theme: AppColors, gym: GymInfo) {
  GymUiComponents.GymSection {
    Column(Modifier.padding(20.dp, 14.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
      // The heading uses the theme's danger color and a heavier weight so it stands apart from the
      // muted explanation below it.
      Text(
        "This can't be undone",
        color = theme.danger,
        style = withWeight(AppType.subhead, androidx.compose.ui.text.font.FontWeight.W700)
      )
      // Only the gym's name varies; the rest of the sentence is the same for every gym.
      Text(
        "Deleting ${gym.name} removes its members, groups, announcements, dues history and join code. Your own workouts are untouched.",
        color = theme.textMuted,
        style = AppType.body
      )
    }
  }
}
