package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState

/**
 * Runs an action only while its trigger isn't busy, so a rapid double-fire runs it once.
 *
 * @param action the real work.
 * @param state the busy state.
 * @param kind 0 = boolean busy flag, otherwise a status that is busy while "sending".
 */
class GuardedAction(
    private val action: () -> Unit,
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    /**
     * Kind 0 casts the state to Boolean, so any other value throws. For other kinds a null status
     * is not busy.
     */
    override operator fun invoke() {
        val busy = when (kind) {
            0 -> state.value as Boolean
            else -> state.value as String? == "sending"
        }
        if (busy) return
        action()
    }
}
