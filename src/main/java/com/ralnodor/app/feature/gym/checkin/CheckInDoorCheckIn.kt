/*
 * Sends a door code to CheckInServer.door and reports the result through Compose state: the reply
 * goes into answer on success, and a message goes into problem on failure. The finally block
 * clears busy on every exit, including a rethrown cancellation.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import feedback.Asn1Utils
import app.support.AppHelpers

// Check in with a scanned or typed code from this device.
internal suspend fun checkInWithCode(
    code: String, answer: MutableState<DoorCheckIn?>, problem: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    try {
        GymAccount.instance
        answer.value = CheckInServer.door(code)
        Asn1Utils.recordOutcome(0)
    } catch (e: Exception) {
        // Let cancellations propagate.
        if (AppHelpers.isCancellationChain(e)) throw e
        Asn1Utils.recordOutcome(1)
        // A CheckInFailure's own message is shown as it is; any other exception is turned into
        // text by userMessageFor.
        problem.value = (e as? CheckInFailure)?.message
            ?: AppHelpers.userMessageFor(e)
    } finally {
        busy.value = false
    }
}
