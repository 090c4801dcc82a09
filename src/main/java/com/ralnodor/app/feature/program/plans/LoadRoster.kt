/*
 * Fetches a gym's members and the members who already have the plan into Compose state, raising a
 * loading flag meanwhile, and seeds the selection from the current recipients. Failures become a
 * message.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

internal suspend fun loadRoster(
    plan: WorkoutPlan,
    gymIdState: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    roster: MutableState<List<Member>>,
    had: MutableState<Set<String>>,
    picked: MutableState<Set<String>>,
    errorMessage: MutableState<String?>,
) {
    val gymId = gymIdState.value ?: return
    isLoading.value = true
    try {
        roster.value = PlanSending.members(gymId)
        had.value = PlanSending.recipients(plan, gymId)
        picked.value = had.value
        errorMessage.value = null
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it is never shown as a load error, and finally still lowers
        // isLoading.
        throw e
    } catch (e: Throwable) {
        errorMessage.value = "Couldn't load who has this plan. Check your connection and try again."
    } finally {
        isLoading.value = false
    }
}
