/*
 * Each instance is a one-argument function whose fields are fixed when it is built. For kind 0 it
 * returns a modified GymState copy; for the other kinds it returns Unit.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2

/**
 * Shared body, picked by [kind]: 0 updates the gym state, 1 describes the
 * rest timer, anything else describes a set row.
 */
internal class RestTimerSemantics : (Any?) -> Any? {
    val kind: Int
    val flag: Boolean
    val count: Int

    constructor(count: Int, kind: Int, flag: Boolean) {
        this.kind = kind
        this.flag = flag
        this.count = count
    }

    /**
     * Fixes kind at 2, so invoke always takes the set-row branch.
     */
    constructor(count: Int, flag: Boolean) {
        kind = 2
        this.count = count
        this.flag = flag
    }

    override fun invoke(arg: Any?): Any? = when (kind) {
        // The dialog is always cleared and count becomes selectedIndex. When flag is true,
        // selections are also emptied.
        0 -> {
            val state = arg as GymState
            state.copy(
                dialog = null,
                selections = if (flag) emptyMap() else state.selections,
                selectedIndex = count
            )
        }
        // With flag false and count 45, the text reads "Rest timer, 45 seconds left, tap to skip".
        // Once flag is true, count is not used.
        1 -> {
            s_2.g(
                arg as SemanticsPropertyReceiver,
                if (flag) "Rest timer finished, tap to dismiss" else "Rest timer, $count seconds left, tap to skip"
            )
            Unit
        }
        else -> {
            // Set numbers start at 1, so count 2 with flag false gives "Set 3, not logged".
            s_2.g(arg as SemanticsPropertyReceiver, "Set ${count + 1}, ${if (flag) "logged" else "not logged"}")
            Unit
        }
    }
}
