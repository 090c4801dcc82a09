/*
 * Marks the add-guest form busy and clears any earlier error, then runs addGuest in the given
 * scope, which clears busy again when it ends.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun add(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    problem: MutableState<String>,
    gymId: String,
    first: MutableState<String>,
    last: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    source: MutableState<String>,
    waiver: MutableState<GuestWaiver?>,
    signed: MutableState<String>,
    adult: MutableState<Boolean>,
    added: MutableState<Pair<String, String>?>,
) {
    // Set before the launch so the busy flag shows at once; addGuest's finally block is what
    // resets it.
    busy.value = true; problem.value = ""
    scope.launch {
        addGuest(gymId, first, last, email, phone, source, waiver, signed, adult, added, problem, busy)
    }
}
