package com.ralnodor.app.feature.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import icons.ActionIcons
import app.theme.AppColors

// Filled part of a progress bar: the given share of the available width, at least 6dp wide.
internal fun progressFill(
    colors: AppColors,
    progress: State<Float>,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    Box(
        Modifier.fillMaxHeight()
            .width((progress.value * maxWidth).coerceAtLeast(6.dp))
            .clip(CircleShape)
            .background(colors.accent),
    )
}

// Trailing icon of a settings row, turned by the given angle in degrees.
internal fun trailingIcon(
    colors: AppColors,
    rotation: State<Float>,
): @Composable RowScope.() -> Unit = {
    Icon(
        ActionIcons.back(),
        contentDescription = null,
        modifier = Modifier.size(22.dp).rotate(rotation.value),
        tint = colors.iconTint,
    )
}
