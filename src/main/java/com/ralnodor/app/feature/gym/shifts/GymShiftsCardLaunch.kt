package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The card's tap as its decompiled handlers start it: marks the card [busy], closes the [sheet]
 * the words were typed in, then runs [said] in [scope] through [runCardAction], which shows its
 * words in [notices] (or the failure in [problem]) and reloads [mine] for [gymId].
 */
@Suppress("UNCHECKED_CAST")
internal fun runCardAction(
    scope: CoroutineScope,
    busy: MutableState<Any?>,
    sheet: MutableState<Any?>,
    notices: MutableState<Any?>,
    problem: MutableState<Any?>,
    gymId: String,
    mine: MutableState<Any?>,
    said: suspend () -> List<String>,
) {
    busy.value = true
    sheet.value = null
    scope.launch {
        runCardAction(
            said,
            notices as MutableState<List<String>>,
            problem as MutableState<String>,
            ShiftsServer,
            gymId,
            mine as MutableState<MyShift?>,
            busy as MutableState<Boolean>,
        )
    }
}
