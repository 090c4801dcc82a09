package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.settings.iconListItem

/** A titled card of rows on the gym home. */
@Composable
internal fun WodSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    GymSection(title = title, content = content)
}

/** One row of a [WodSection]: icon, title, an optional line under it, opening [onClick]. */
@Composable
internal fun WodRow(icon: ImageVector, title: String, subtitle: String? = null, onClick: () -> Unit) {
    iconListItem(icon, title, subtitle, onClick)
}
