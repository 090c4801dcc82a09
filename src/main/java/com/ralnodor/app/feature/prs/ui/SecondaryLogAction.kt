package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnodor.app.ui.components.SecondaryButton
import icons.AppIcons

/** The Log Result button in its outlined form, opening the log sheet through [onClick]. */
@Composable
fun SecondaryLogAction(enabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    SecondaryButton(text = "Log Result", onClick = onClick, modifier = modifier, enabled = enabled, icon = AppIcons.log())
}
