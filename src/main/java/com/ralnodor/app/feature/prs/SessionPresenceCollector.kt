package com.ralnodor.app.feature.prs

import com.ralnodor.app.feature.prs.data.PerformanceState2
import kotlinx.coroutines.flow.FlowCollector

/** Maps each session state to whether a session is currently running. */
class SessionPresenceCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws ClassCastException for any value not a PerformanceState2.
        downstream.emit((value as PerformanceState2).findRunningSession() != null)
    }
}
