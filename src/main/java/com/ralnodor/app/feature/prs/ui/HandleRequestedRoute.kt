/*
 * Consumes a pending route that starts with "prs-", once the user's own athlete is known, and
 * sends it to a navigation action, the session screen or the top-speed flag.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.feature.prs.model.PerformanceAthlete

private fun handleRequestedRoute(
    me: PerformanceAthlete?,
    navigation: PrsOpenActions,
    requested: State<String?>,
    showingTopSpeed: MutableState<Boolean>,
) {
    val r = requested.value ?: return
    if (!r.startsWith("prs-") || me == null) return
    // The shared pending route is cleared before dispatch so it is handled once; a "prs-" route
    // matching no branch is dropped silently.
    com.ralnodor.app.nav.NavRouteState.pendingRoute.value = null
    when {
        r == "prs-teamboard" -> navigation.teamBoardAction(null)
        r == "prs-sessions" -> navigation.sessionsAction()
        r == "prs-scores" -> navigation.scoresAction()
        r == "prs-session" -> com.ralnodor.app.feature.prs.ui.sessions.SessionScreenState.updateScreen()
        r == "prs-topspeed" -> showingTopSpeed.value = true
        // For example "prs-metric:sprint" opens metric "sprint" for the user's own athlete.
        r.startsWith("prs-metric:") ->
            navigation.metricAction(me.athleteId, r.removePrefix("prs-metric:"))
    }
}
