package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount

// Refresh the gym, then load today's check-ins.
internal suspend fun refreshAndLoadCheckIns(
    gymId: String, today: MutableState<List<TodayVisit>?>,
    report: MutableState<VisitsReport?>, problem: MutableState<String>,
) { GymAccount.refreshGymsIfStale(gymId); load(gymId, today, report, problem) }
