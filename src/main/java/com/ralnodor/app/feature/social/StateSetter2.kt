/*
 * Callback that applies one fixed change to a state chosen by caseId: true, false, null, a
 * CallOutAsk, setFlag, or a move to "closing" allowed only from "menu" (20) or "confirm" (21);
 * unlisted ids set true.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState

class StateSetter2(
    val state: MutableState<Any?>,
    val caseId: Int,
) : () -> Unit {
    override fun invoke() {
        // The chosen lambda runs immediately, once per invoke.
        val setter: () -> Unit = when (caseId) {
            0, 5, 7, 8, 10, 23, 24, 27 -> { { state.value = true } }
            1, 11, 13, 14, 16, 25, 26, 28 -> { { state.value = false } }
            2, 3, 4, 15, 17, 18 -> { { state.value = null } }
            6 -> { { state.value = CallOutAsk(null) } }
            9 -> { { setFlag(state, true) } }
            12, 22 -> { { setFlag(state, false) } }
            19 -> { { state.value = "confirm" } }
            20 -> { { if (state.value == "menu") state.value = "closing" } }
            21 -> { { if (state.value == "confirm") state.value = "closing" } }
            else -> { { state.value = true } }
        }
        setter()
    }
}
