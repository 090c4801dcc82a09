package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan

/**
 * Saves a plan built from the history of session [sessionId]: after the session list is brought
 * up to date, the plan is the one [SessionPlanTask] builds from the session's results and
 * unmeasured steps, and it goes to the plan library. [busy] is reset once done; a session that
 * isn't found, or that gives no plan, saves nothing.
 */
internal suspend fun generateSessionPlanFromHistory(sessionId: String, busy: MutableState<Boolean>) {
    PerformanceSessionStore.load(false)
    val session = PerformanceSessionStore.findSession(sessionId)
    if (session == null) {
        busy.value = false
        return
    }
    val generated = mutableStateOf<PerformanceSessionPlan?>(null)
    SessionPlanTask(5, session, busy, generated).invoke()
    generated.value?.let { PerformanceSessionStore.savePlan(it) }
}
