package com.ralnodor.app.feature.prs

import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The PR sessions the calendar lists, built again whenever the sessions, the entries or the unit
 * system change.
 */
internal val PRsCalendar.sessions: Flow<List<Session>>
    get() = combine(
        PerformanceSessionStore.state,
        PerformanceStore.entries,
        PerformancePrefs.observeUnitSystem(),
    ) { state, entries, units -> buildPrsSessions(state, entries, units ?: "") }
