package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.prs.PrsNav
import com.ralnodor.app.feature.prs.model.PerformanceSession

/**
 * The bar of a running [session] over the screen's top: its card with the time since it started,
 * at the card's own height ([modifier] fills that strip, not the screen the tabs need). Tapping
 * it opens the running session's sheet.
 */
@Composable
fun SessionRouter(session: PerformanceSession, modifier: Modifier) {
    Box(Modifier.height(IntrinsicSize.Min).then(modifier)) {
        ActiveSessionCard(session, rememberElapsed(session.startedAt), onClick = { SessionScreenState.updateScreen() })
    }
}

/**
 * The session sheet (start a session, run it, or none running), mounted for the app's lifetime;
 * it shows only while its screen is set. A lifting tool opened from it is handed to the app's
 * tool switcher, then [onDismiss] runs.
 */
@Composable
fun SessionLifecycle(onDismiss: () -> Unit) {
    SessionRouter(openTool = { tool ->
        PrsNav.openTool(tool as? String, null)
        onDismiss()
    })
}
