package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState

/**
 * The check-ins list's refresh: today's visits into [visits], the 30-day report into [report] and
 * a failure's message into [problem], as [load] does.
 */
@Suppress("UNCHECKED_CAST")
internal fun loadCheckIns(gymId: String, visits: MutableState<*>, report: MutableState<*>, problem: MutableState<*>): suspend () -> Unit = {
    load(gymId, visits as MutableState<List<TodayVisit>?>, report as MutableState<VisitsReport?>, problem as MutableState<String>)
}
