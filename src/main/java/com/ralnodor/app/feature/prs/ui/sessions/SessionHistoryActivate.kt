/*
 * On first composition of the history screen, activates the performance store and then runs the
 * session store's sign-in-gated flush.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore

@Composable
internal fun SessionHistoryScreen() {
    LaunchedEffect(Unit) {
        PerformanceStore.activate()
        PerformanceSessionStore.flushIfSignedIn()
    }
}
