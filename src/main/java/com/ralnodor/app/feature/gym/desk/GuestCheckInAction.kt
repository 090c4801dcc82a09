/*
 * Serves as a no-argument click handler. It clears the email and problem states at once, then
 * launches checkInGuestAndReload in the given scope with the guest, the gym id and the states that
 * call updates.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GuestCheckInAction(val guest: Guest, val scope: CoroutineScope, val emailState: MutableState<String>, val problemState: MutableState<String>, val gymId: String, val busyState: MutableState<Boolean>, val nameState: MutableState<List<Guest>>) : () -> Unit {
    override fun invoke() {
        // Clearing comes before launch, so old input and errors disappear at the tap, before the
        // launched work has done anything.
        this.emailState.value = ""
        this.problemState.value = ""
        this.scope.launch {
            checkInGuestAndReload(
                this@GuestCheckInAction.guest,
                this@GuestCheckInAction.emailState,
                this@GuestCheckInAction.gymId,
                this@GuestCheckInAction.busyState,
                this@GuestCheckInAction.nameState,
                this@GuestCheckInAction.problemState,
            )
        }
    }
}
