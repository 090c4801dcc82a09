/*
 * Checks a roster member in at the desk through CheckInServer.desk and updates the screen state
 * from the reply. A not_a_member result becomes a problem. Any other result is kept in lastAnswer
 * and clears the search box. In both cases today's visits are fetched again, and busyId is always
 * cleared at the end.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import feedback.Asn1Utils
import app.support.AppHelpers

// Check in one of the roster as they reach the desk.
internal suspend fun deskCheckIn(
    gymId: String, userId: String, problem: MutableState<String?>,
    lastAnswer: MutableState<DeskCheckIn?>, search: MutableState<String>,
    today: MutableState<List<TodayVisit>?>, busyId: MutableState<String?>,
) {
    try {
        GymAccount.instance
        val answer = CheckInServer.desk(gymId, userId)
        // The server reports this case as a normal reply, not an exception, so it is handled here
        // and not in the catch.
        if (answer.result == "not_a_member") {
            problem.value = "${answer.name} isn't a member any more."
            Asn1Utils.recordOutcome(1)
        } else {
            Asn1Utils.recordOutcome(0)
            lastAnswer.value = answer
            search.value = ""
        }
        // If the fetch fails, the previous list stays instead of being blanked. The runCatching
        // stops that failure from reaching the catch below.
        today.value = runCatching { GymAccount.instance; CheckInServer.today(gymId) }.getOrNull() ?: today.value
    } catch (e: Exception) {
        if (AppHelpers.isCancellationChain(e)) throw e
        Asn1Utils.recordOutcome(1)
        problem.value = (e as? CheckInFailure)?.message ?: AppHelpers.userMessageFor(e)
    } finally { busyId.value = null }
}
