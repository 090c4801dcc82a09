package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import theme.LocalWodPalette

/** A step button beside a period title, such as the previous or next month; [desc] is read out. */
@Composable
internal fun navButton(icon: ImageVector, desc: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(icon, contentDescription = desc, modifier = Modifier.size(18.dp), tint = LocalWodPalette.current.textSecondary)
    }
}
