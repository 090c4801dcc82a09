/*
 * Holds a shared background coroutine scope and the start-up steps that PR screens run when they
 * are entered.
 */
package com.ralnodor.app.feature.prs

import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.ui.PerformanceFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object PRsCalendar {
    val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    /**
     * Runs the feature start, then store activation, then the signed-in session flush, in that
     * order.
     */
    suspend fun activate() {
        PerformanceFeature.start()
        PerformanceStore.activate()
        PerformanceSessionStore.flushIfSignedIn()
    }
}
