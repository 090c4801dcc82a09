/*
 * Clears the shown error, then launches saveVisit in the given scope with the visit, both name
 * states, the guest name and the visit list, so the save finishes after invoke returns.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckInLaunchAction(
    val scope: CoroutineScope,
    val errorState: MutableState<String?>,
    val visit: TodayVisit,
    val firstNameState: MutableState<String>,
    val lastNameState: MutableState<String>,
    val guestName: String,
    val visitsState: MutableState<List<TodayVisit>>,
) : () -> Unit {
    override fun invoke() {
        // The error is cleared before the launch, so an old message is gone while the save is
        // still running.
        errorState.value = null
        scope.launch {
            saveVisit(
                visit = visit,
                firstName = firstNameState,
                lastName = lastNameState,
                guestName = guestName,
                visits = visitsState,
            )
        }
    }
}
