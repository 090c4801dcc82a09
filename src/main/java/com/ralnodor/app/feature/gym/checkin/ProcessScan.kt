package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import errors.ErrorMessages
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A code read by the device's scanner: checks in at the door with it. Only the last path segment
 * of a scanned link counts, upper-cased, letters and digits only. A blank code, or a scan while
 * [busy], is dropped; the answer lands in [answer] and a failure's message in [problem].
 */
internal fun processScan(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    problem: MutableState<String?>,
    answer: MutableState<DoorCheckIn?>,
    scanned: String,
) {
    val code = scanned.trim().substringAfterLast('/').uppercase().filter { it.isLetterOrDigit() }
    if (code.isEmpty() || busy.value) return
    busy.value = true
    problem.value = ""
    scope.launch {
        try {
            answer.value = CheckInServer.door(code)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            problem.value = (e as? CheckInFailure)?.message ?: ErrorMessages.userMessageFor(e)
        } finally {
            busy.value = false
        }
    }
}
