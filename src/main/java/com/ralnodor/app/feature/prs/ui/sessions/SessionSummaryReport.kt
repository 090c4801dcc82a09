/*
 * Reports a finished session at most once. reportedState is the shared guard, so later calls still
 * activate the store and look up the session but skip the haptic, analytics and counter.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceSessionSummary
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.HapticHelper

/**
 * On the first celebrated showing of a finished session: plays a haptic,
 * reports the session to analytics and bumps the celebration counter
 * when the session set personal bests.
 */
internal suspend fun reportSessionFinished(
    celebrates: Boolean,
    haptics: HapticHelper,
    sessionId: String,
    unitSystem: PerformanceUnitSystem,
    reportedState: MutableState<Boolean>,
    celebrationRunState: MutableIntState,
) {
    var reported by reportedState
    var celebrationRun by celebrationRunState
    // True only on the first call with celebrates set. Once reported is true, nothing celebratory
    // runs again.
    val celebrate = celebrates && !reported
    if (celebrate) haptics.performHaptic(0)
    // Runs on every call and comes before the session lookup and the entriesOf read.
    PerformanceStore.activate()
    val session = PerformanceSessionStore.findSession(sessionId)
    if (celebrate && session != null) {
        // Set before the summary is built and tracked, so the guard is already in place during
        // reporting.
        reported = true
        val report = PerformanceSessionSummary(
            session,
            PerformanceStore.entriesOf(session.athleteId),
            unitSystem,
        )
        // All values are sent as strings, including the counts and the yes/no planned flag.
        Analytics.track(
            AnalyticsEvent.SessionFinished,
            mapOf(
                "results" to report.matchedCount.toString(),
                "prs" to report.personalBests.size.toString(),
                "planned" to if (session.isPlanned) "yes" else "no",
            ),
        )
        // Increments rather than sets, so every session with personal bests yields a new value,
        // for example 2 becomes 3.
        if (report.personalBests.isNotEmpty()) celebrationRun++
    }
}
