/*
 * Applies timer semantics: s_2.g gets the receiver and the e0_2.k result, which is built from a
 * builder, a count and a suffix, each chosen by running.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.foundation.layout.e0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2

class TimerSemanticsLambda(
    val secondsLeft: Int,
    val durationSeconds: Int,
    val running: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // When running with secondsLeft 42, the parts are "Stop timer, ", 42 and " seconds left".
        s_2.g(
            receiver,
            e0_2.k(
                StringBuilder(if (running) "Stop timer, " else "Start "),
                if (running) secondsLeft else durationSeconds,
                if (running) " seconds left" else " second timer",
            )
        )
    }
}
