/*
 * Loops forever, fetching the staff TV board for the given gym and group and publishing each
 * result to the shared state.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GroupsApi
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

// Polls the board every five seconds; on failure keeps the last answer and marks it failed.
internal suspend fun tvBoardRefreshBoard(
    gymId: String,
    groupId: String,
    challenges: Boolean,
    polled: MutableState<PolledBoard>
) {
    while (true) {
        // The date is read on every pass, so polling across midnight asks for the new day.
        val next = try {
            PolledBoard(
                GroupsApi.staffTVBoard(
                    gymId = gymId,
                    groupId = groupId,
                    day = LocalDate.now().toString(),
                    challenges = challenges
                ),
                failed = false
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown so stopping the coroutine ends the loop instead of being
            // recorded as a failed poll.
            if (e is CancellationException) throw e
            PolledBoard(polled.value.answer, failed = true)
        }
        polled.value = next
        delay(5_000)
    }
}
