/*
 * Runs the session store's sign-in-gated flush once, when the start view enters composition.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore

@Composable
private fun StartSessionView() {
    LaunchedEffect(Unit) {
        PerformanceSessionStore.flushIfSignedIn()
    }
}
