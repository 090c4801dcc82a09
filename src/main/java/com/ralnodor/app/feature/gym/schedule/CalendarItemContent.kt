package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * The icon of a group row's "more" button: three dots in the secondary text colour. [kind] is the
 * lambda's slot.
 */
class CalendarItemContent(private val colors: AppColors, private val kind: Int) : (Composer, Int) -> Unit {
    // Called as a plain function with the composer by the composable lambda that wraps it.
    override fun invoke(composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    private fun Content() {
        Icon(Icons.Filled.MoreHoriz, contentDescription = "More", modifier = Modifier.size(20.dp), tint = colors.textSecondary)
    }
}
