/*
 * Builds the enroll callback for a roster row: when the session is full it stores the member for
 * the at-capacity prompt, otherwise it starts a booking through launchRosterAction with the shared
 * error, loading, pending and selection states.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The session is captured when the lambda is built, so the capacity check uses that snapshot.
 */
internal fun LazyListState.rosterEnrollAction(
    session: ClassRoster.Session,
    atCapResult: MutableState<Any?>,
    expectedSessionId: String,
    anchor: String,
    scope: CoroutineScope,
    error: MutableState<Any?>,
    loading: MutableState<Any?>,
    pending: MutableState<Any?>,
    selection: MutableState<Any?>,
): (String, String) -> Unit = { userId: String, name: String ->
    val firstName = name.substringBefore(' ')
    if (session.booked >= session.capacity) {
        // Class is full: keep the member so the at-capacity prompt can be shown.
        atCapResult.value = FullMemberRef(userId, firstName)
    } else {
        val actionId = ScheduleServer
        launchRosterAction(
            scope,
            error,
            loading,
            pending,
            atCapResult,
            actionId,
            expectedSessionId,
            anchor,
            selection,
            this@rosterEnrollAction,
            {
                // Passes only the first word of the name, or the whole name if it has no space.
                bookForUser(
                    firstName,
                    actionId,
                    expectedSessionId,
                    anchor,
                    userId,
                )
            },
        )
    }
}
