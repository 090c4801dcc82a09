package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState

/** Flips the on/off [state] (lambda kinds 6 and 7: leaving and going back to the plan's review). */
class ToggleStateAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !(state.value as Boolean)
    }
}
