/*
 * Callable click handler: invoking it stores the member's name in nameQuery, sets selectedName to
 * an empty string, then launches deskCheckIn in the given scope. The three loosely typed states
 * are cast to the types deskCheckIn takes.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Marks [name] as the member being checked in and starts the check-in request. */
internal class CheckInClickAction(
    val nameQuery: MutableState<String?>,
    val selectedName: MutableState<String?>,
    val checkInState: MutableState<Any?>,
    val visitsState: MutableState<Any?>,
    val billingState: MutableState<Any?>,
    val name: String,
    val deskId: String,
    val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // The list hides this row's button while nameQuery equals the row's name, so the row shows
        // the check-in as in progress.
        nameQuery.value = name
        selectedName.value = ""
        scope.launch {
            // The casts are unchecked, so each state must already hold the matching type.
            @Suppress("UNCHECKED_CAST")
            deskCheckIn(
                deskId,
                name,
                selectedName,
                checkInState as MutableState<DeskCheckIn?>,
                visitsState as MutableState<String>,
                billingState as MutableState<List<TodayVisit>?>,
                nameQuery,
            )
        }
    }
}
