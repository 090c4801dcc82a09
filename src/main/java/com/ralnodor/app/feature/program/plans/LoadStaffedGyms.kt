/*
 * Fetches the coach's gyms only when the caller passes no list, then defaults the gym choice to
 * the first gym returned.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

// Loads the staffed gyms and picks the first one when no gym is chosen yet.
internal suspend fun loadStaffedGyms(
    gyms: List<CoachingGym>?,
    staffedGyms: MutableState<List<CoachingGym>>,
    gymId: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>? = null,
) {
    // A non-null list, even an empty one, skips the fetch and leaves every state untouched.
    if (gyms != null) return

    staffedGyms.value = try {
        PlanSending.coachingGyms()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        errorMessage?.value = "Couldn't load your gyms. Check your connection and try again."
        // On failure the list is empty, so no gym gets auto-selected below.
        emptyList()
    }
    if (gymId.value == null) gymId.value = staffedGyms.value.firstOrNull()?.id
    // loadRoster returns before touching isLoading when no gym is set, so the flag is lowered
    // here.
    if (gymId.value == null) isLoading.value = false
}
