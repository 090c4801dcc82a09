/*
 * Holds an immutable snapshot of sessions, plans, availability and loading, offline, pending and
 * error flags, with helpers that look sessions up by running state or id.
 */
package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan

data class PerformanceState2(
    val sessions: List<PerformanceSession> = emptyList(),
    val plans: List<PerformanceSessionPlan> = emptyList(),
    val availability: PerformanceStore.Availability = PerformanceStore.Availability.Unknown,
    val isOffline: Boolean = false,
    val isLoading: Boolean = false,
    val hasFetched: Boolean = false,
    val hasPendingChanges: Boolean = false,
    val errorMessage: String? = null
) {
    /**
     * Only the first running session in list order is returned, even if several are running.
     */
    fun findRunningSession(): PerformanceSession? {
        return sessions.firstOrNull { it.isRunning }
    }
    
    /**
     * Recomputed on every access; filtering is by id, so any session sharing the running session's
     * id is dropped too.
     */
    val sessionsExceptRunning: List<PerformanceSession>
        get() {
            val running = findRunningSession()
            return if (running != null) {
                sessions.filter { it.id != running.id }
            } else {
                sessions
            }
        }

    /**
     * Returns null when no session has this id, including on an empty list.
     */
    fun findSession(id: String): PerformanceSession? {
        return sessions.firstOrNull { it.id == id }
    }

    /**
     * Labels the output State rather than the class name.
     */
    override fun toString(): String {
        return "State(sessions=$sessions, plans=$plans, availability=$availability, isOffline=$isOffline, " +
            "isLoading=$isLoading, hasFetched=$hasFetched, hasPendingChanges=$hasPendingChanges, " +
            "errorMessage=$errorMessage)"
    }
}
