package com.ralnodor.app.feature.prs.ui

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ProcessLifecycleOwner
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.data.PerformanceLayoutStore
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import app.data2.AppHooks
import kotlinx.coroutines.launch
import app.util2.AppUtils
import scoring.ScoreFields
import shared.ScoreLogging

/**
 * Entry points of the PRs feature: starts the sign-in and session-state
 * collectors and reloads the PR data.
 */
object PerformanceFeature {
    @JvmField
    var started = false

    /**
     * Volatile so onStart in PerformanceLifecycleObserver sees the latest write.
     */
    @JvmField
    @Volatile
    var cachedKey: String? = null

    fun start() {
        // Repeated calls return here, so hooks, observers and callbacks are set up once.
        if (started) return
        started = true
        AppHooks.performanceHook = PerformanceFeatureBindings.entryPoints
        AppUtils.cachedPerformanceState = PerformanceFeatureBindings.presentation
        ScoreLogging.presenter = HeroScorePresenter
        ScoreFields.presenter = HeroScorePresenter
        PrsSessionStore.loadSessions()

        // Sign-in changes.
        AppContainer.mainScope.launch {
            AppContainer.signedIn.collect(SessionStateCollector.sessionTrigger)
        }

        // Session state changes.
        AppContainer.mainScope.launch {
            PerformanceSessionStore.state.collect(SessionStateCollector.sessionLogger)
        }

        // Registration failures are ignored.
        runCatching {
            ProcessLifecycleOwner.get().lifecycle.addObserver(PerformanceLifecycleObserver(this))
        }
        runCatching {
            val connectivityService = AppContainer.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityService.registerDefaultNetworkCallback(DefaultNetworkCallback())
        }
    }

    /** Flush + drain, run when the network becomes available. */
    internal suspend fun onAvailable() {
        PerformanceStore.flush()
        PerformanceSessionStore.flush()
    }

    /**
     * Writes pending PR changes before the account signs out. The performance store is flushed
     * fully before the session store, since the suspend calls run in order.
     */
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
