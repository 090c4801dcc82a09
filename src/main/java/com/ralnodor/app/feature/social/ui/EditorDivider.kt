package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/** The hairline between rows of the TV layout editor's cards; [inset] starts it past the row's icon. */
@Composable
fun EditorDivider(inset: Boolean) {
    HorizontalDivider(
        modifier = if (inset) Modifier.padding(start = 44.dp) else Modifier,
        thickness = 1.dp,
        color = LocalAppColors.current.divider,
    )
}
