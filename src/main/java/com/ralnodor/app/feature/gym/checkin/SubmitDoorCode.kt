package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The door screen's Check In with a typed code: the code is reduced like a scanned link (last
 * path segment, letters and digits, upper case), then checked in; [problem] shows a failure.
 */
internal fun submitDoorCode(
    typed: MutableState<String>,
    busy: MutableState<Boolean>,
    problem: MutableState<String>,
    answer: MutableState<DoorCheckIn?>,
    scope: CoroutineScope,
) {
    val code = typed.value.trim().substringAfterLast('/').uppercase().filter { it.isLetterOrDigit() }
    if (code.isEmpty() || busy.value) return
    busy.value = true
    problem.value = ""
    scope.launch { submitCheckIn(code, answer, problem, busy) }
}
