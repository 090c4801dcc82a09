package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState

/**
 * Writes the value it is called with into [state]; [kind] selects how it is stored. Kind 22 (the
 * block score sheet's Rx / Scaled choice) stores a Boolean; kinds 23 to 29 (its minutes, seconds,
 * rounds, reps, total weight fields and the weight unit) store the field's text.
 */
class StateUpdater(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            22 -> state.value = value as Boolean
            else -> state.value = value as String
        }
    }
}
