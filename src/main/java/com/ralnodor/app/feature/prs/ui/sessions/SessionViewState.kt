/*
 * A snapshot of a session screen: its inputs, plus values derived once at construction from the
 * session's items and the athlete's history.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionSummary
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

class SessionViewState(
    val session: PerformanceSession,
    me: PerformanceAthlete,
    val history: List<PerformanceEntry>,
    val unitSystem: PerformanceUnitSystem,
    val isCompact: Boolean,
    val isReadOnly: Boolean,
    val pendingIds: Set<String>,
    val createdAtMillis: Long = System.currentTimeMillis()
) {
    /**
     * An entry counts when its id matches some session item's entryId ignoring case, e.g. ABC
     * matches abc.
     */
    val relevantHistory = history.filter { it.id.lowercase() in session.items.map { item -> item.entryId.lowercase() }.toSet() }
    val relevantEntryIds = relevantHistory.map { it.id }.toSet()
    /**
     * Built from the full history, not only relevantHistory.
     */
    val analysis = PerformanceSessionSummary(session, history, unitSystem)
}
