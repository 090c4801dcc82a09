package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.data.PerformanceLayoutStore
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import kotlinx.coroutines.launch

/**
 * Entry points of the PRs feature: starts the sign-in and session-state
 * collectors and reloads the PR data.
 */
object PerformanceFeature {

    fun start() {
        // Sign-in changes.
        AppContainer.mainScope.launch {
            // Each call to start launches another pair of collectors in mainScope.
            AppContainer.signedIn.collect(SessionStateCollector.sessionTrigger)
        }

        // Session state changes.
        AppContainer.mainScope.launch {
            PerformanceSessionStore.state.collect(SessionStateCollector.sessionLogger)
        }
    }

    /** Flush + drain, run when the network becomes available. */
    internal suspend fun onAvailable() {
        PerformanceStore.flush()
        PerformanceSessionStore.flush()
    }

    /** Writes pending PR changes before the account signs out. */
    suspend fun flushBeforeSignOut() {
        PerformanceStore.flush()
        PerformanceSessionStore.flush()
    }

    fun catchUp(athlete: String?) {
        AppContainer.mainScope.launch {
            // Pending PR changes are flushed first, so the loads below run only after they are
            // written.
            PerformanceStore.flush()
            // Fall back to the current athlete; with none, there are no PRs to load.
            val athleteId = athlete ?: PrsSessionStore.currentAthleteId()
            if (athleteId != null) PerformanceStore.load(athleteId, false)

            PerformanceSessionStore.load(false)
            // This always uses the current athlete, even when athlete was passed, and may pass
            // null.
            PerformanceLayoutStore.load(PrsSessionStore.currentAthleteId())
        }
    }
}

/** Reports once that there is nothing to show. */
@Composable
internal fun NothingToShow(onDone: (Boolean) -> Unit) {
    // Keyed on Unit, so onDone runs once when this enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        onDone(false)
    }
}
