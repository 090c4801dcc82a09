/*
 * Shows the live session's card with its elapsed time inside an animated-visibility scope, and
 * draws nothing when no session is live.
 */
package com.ralnodor.app.feature.prs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionCard
import com.ralnodor.app.feature.prs.ui.sessions.rememberElapsed as formatElapsed

/** The card for the live [session]; draws nothing without one. */
@Composable
internal fun AnimatedVisibilityScope.SessionFeedCard(
    session: PerformanceSession?,
) {
    if (session == null) return
    // Elapsed time is computed from startedAt by formatElapsed before the card is drawn.
    val time = formatElapsed(session.startedAt)
    val onClick = {
    }
    ActiveSessionCard(
        session = session,
        elapsed = time,
        onClick = onClick,
    )
}
