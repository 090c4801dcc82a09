package com.ralnodor.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.theme.AppTheme

/** The app's theme in the appearance the user picked, with the gym brand's palette when one applies. */
@Composable
fun RalnoDorTheme(content: @Composable () -> Unit) {
    val appearance by AppContainer.prefs.appearance.collectAsState()
    AppTheme(appearance, content = content)
}
