package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

@Composable
private fun rememberElapsed(running: Boolean): Long {
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(running) {
        // Refreshes the clock once a second while running is true; a
        // change of running restarts the loop.
        while (running) {
            now = System.currentTimeMillis()
            delay(1000)
        }
    }
    return now
}
