/*
 * Draws a "Cancel" text label that runs the caller's onClick when tapped, using the supplied
 * colour set's secondary text colour at body-large size.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.tappable
import app.theme.AppColors
import app.theme.TypeScale

@Composable
internal fun CancelButton(onClick: () -> Unit, colors: AppColors) {
    Box(
        modifier = Modifier
            .heightIn(min = 44.dp)
            .tappable(onClick = onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text("Cancel", color = colors.textSecondary, style = TypeScale.bodyLarge)
    }
}
