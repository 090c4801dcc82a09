package com.ralnodor.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.NavBarIconButton
import icons.AddIcon

/** Trailing add-exercise button of the nav bar. */
val NavBarAddExerciseContent: @Composable RowScope.() -> Unit = {
    NavBarIconButton(
        icon = AddIcon,
        contentDescription = "Add a custom exercise",
        onClick = {},
        size = 26.dp
    )
}
