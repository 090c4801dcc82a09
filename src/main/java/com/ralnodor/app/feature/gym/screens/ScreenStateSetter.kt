package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState

/**
 * A change listener that writes what it is given into [state]; [kind] names the call site (5: the
 * "Also send by email" toggle).
 */
class ScreenStateSetter(private val state: MutableState<Any?>, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
