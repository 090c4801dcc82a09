package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState

// Loads the staffed gyms and picks the first one when no gym is chosen yet.
internal suspend fun loadStaffedGyms(
    gyms: List<CoachingGym>?,
    staffedGyms: MutableState<List<CoachingGym>>,
    gymId: MutableState<String?>,
    isLoading: MutableState<Boolean>,
) {
    // Non-null gyms means the list is already loaded, so nothing is fetched again.
    if (gyms != null) return

    staffedGyms.value = try {
        PlanSending.coachingGyms()
    } catch (e: Throwable) {
        emptyList()
    }
    if (gymId.value == null) gymId.value = staffedGyms.value.firstOrNull()?.id
    // With no gym, loadRoster returns early and never clears loading, so it ends here.
    if (gymId.value == null) isLoading.value = false
}
