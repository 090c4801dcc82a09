/*
 * Collects the PRsCalendar sessions flow into the shared sessions collector, suspending while
 * collection runs.
 */
package com.ralnodor.app

import com.ralnodor.app.feature.prs.PRsCalendar
import com.ralnodor.app.feature.prs.sessions

internal suspend fun collectPrsSessions() {
    PRsCalendar.sessions.collect(StateFlowCollector.SESSIONS_COLLECTOR)
}
