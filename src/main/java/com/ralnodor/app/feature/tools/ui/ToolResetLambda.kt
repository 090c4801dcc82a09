/*
 * Sets one shared MutableState to a value that depends on kind. Kinds 1, 4 and every kind above 5
 * set false, and kinds 2 and 5 set true. Kind 0 also records that plate setup is done before
 * setting false, and kind 3 clears the text of the BarState held in the state.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import app.lifting.BarState

/** No-argument state toggles of the tool screens, picked by [kind]. */
class ToolResetLambda(
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A failing preferences write is swallowed by runCatching, so the state still
                // becomes false.
                runCatching {
                    AppContainer.preferences().setBoolean("plateCalculator.setupDone", true)
                }
                state.value = false
                return Unit
            }
            1 -> {
                state.value = false
                return Unit
            }
            2 -> {
                state.value = true
                return Unit
            }
            3 -> {
                val barState = state.value as BarState
                // A copy is made only when the text is non-empty, so a bar whose text is already
                // empty keeps the same BarState instance.
                state.value = if (barState.text.length != 0) barState.copy(text = "") else barState
                return Unit
            }
            4 -> {
                state.value = false
                return Unit
            }
            5 -> {
                state.value = true
                return Unit
            }
            else -> {
                state.value = false
                return Unit
            }
        }
    }
}
