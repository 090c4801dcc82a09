package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

/** A guest row's tap: makes [guest] the selected guest in [state]; [kind] 0 is the only one callers build. */
class SelectGuestAction(val guest: Guest, val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = guest
    }
}
