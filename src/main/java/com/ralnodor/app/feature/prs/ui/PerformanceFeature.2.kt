package com.ralnodor.app.feature.prs.ui

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import app.data2.AppHooks
import kotlinx.coroutines.launch
import app.util2.AppUtils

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
        PrsSessionStore.loadSessions()

        AppContainer.mainScope.launch {
            PerformanceContentPresentation.observe()
        }

        AppContainer.mainScope.launch {
            PerformanceFeatureSnapshots.observe()
        }

        // Registration failures are ignored.
        runCatching {
            ProcessLifecycleOwner.get().lifecycle.addObserver(PerformanceLifecycleObserver(this))
        }
        runCatching {
            val connectivityService = AppContainer.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityService.registerDefaultNetworkCallback(DefaultNetworkCallback())
        }
    }

    /**
     * The performance store is flushed fully before the session store, since the suspend calls run
     * in order.
     */
    suspend fun flushBeforeSignOut() {
        PerformanceStore.flushBeforeSignOut()
        PerformanceSessionStore.flushBeforeSignOut()
    }
}
