package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState

// Reload today's check-ins.
internal suspend fun reloadCheckIns(
    gymId: String, today: MutableState<List<TodayVisit>?>,
    report: MutableState<VisitsReport?>, problem: MutableState<String>,
) = load(gymId, today, report, problem)
