package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState

// Reload today's check-ins.
internal suspend fun reloadCheckIns(
    gymId: String, today: MutableState<List<TodayVisit>?>,
    report: MutableState<Any?>, problem: MutableState<String?>,
) = loadCheckIns(gymId, today, report, problem)
