package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

/**
 * Setter handed to a field that captured two states: the edited value goes into [first]; [second]
 * is the neighbouring state the same block reads and is left as it is.
 */
class DeskStateUpdater2(
    private val first: MutableState<Any?>,
    private val second: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> first.value = value as Boolean
            2 -> first.value = value as String
            else -> first.value = value
        }
    }
}
