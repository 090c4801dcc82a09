/*
 * Shows a reports header with a count, only when the current context belongs to an owner or coach.
 * It collects the pending context and the challenge list with lifecycle awareness, then looks up
 * the space for the context's gym id. When there is no context, or it is not an owner or coach,
 * nothing is drawn.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.feature.prs.NavigationAction
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.ui.ReportsHeader

internal val ReportsBanner: @Composable (NavHostController) -> Unit = { nav: NavHostController ->
    val ctxState = PendingCallbacks.pendingState.collectAsStateWithLifecycle()
    val challengesState = SocialStore.challenges.collectAsStateWithLifecycle()
    val ctx = ctxState.value as GymContext?
    if (ctx != null && ctx.isOwnerOrCoach) {
        val space = SocialStore.findSpace(ctx.gymId, null, challengesState.value)
        // Falls back to 0 when no space is found.
        val count = space?.reports ?: 0
        // The NavigationAction is remembered per nav controller, so it is not rebuilt on every
        // recomposition.
        ReportsHeader(count, remember(nav) { NavigationAction(nav, 14) }, null)
    }
}
