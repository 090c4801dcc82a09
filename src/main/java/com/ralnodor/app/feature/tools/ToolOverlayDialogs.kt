package com.ralnodor.app.feature.tools

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.tools.timer.TimerSession
import com.ralnodor.app.ui.components.AppAlertDialog

/**
 * The root overlays' dialogs: asking to end the running timer once a close was requested. Ending
 * clears the timer; keeping it only drops the request.
 */
@Composable
fun ToolOverlayDialogs() {
    if (!TimerSession.closeRequested.value) return
    AppAlertDialog(
        "End the timer?",
        "The running timer stops and its time is cleared.",
        "End Timer",
        {
            TimerSession.closeRequested.value = false
            TimerSession.clearTimer()
        },
        "Keep Running",
        { TimerSession.closeRequested.value = false },
    )
}
