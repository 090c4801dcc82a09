/*
 * Passes a string built from label to s_2.g with the SemanticsPropertyReceiver, chosen by kind:
 * kinds 0, 2 and 3 use label as is, 1 prefixes "Your note on", 4 prefixes "Target", and any other
 * kind appends a note about switching workouts.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.functions.Function1

internal class SemanticsLabelLambda(
    val label: String,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val receiver = p1 as SemanticsPropertyReceiver
        when (kind) {
            0 -> s_2.g(receiver, label)
            1 -> s_2.g(receiver, "Your note on $label")
            2 -> s_2.g(receiver, label)
            3 -> s_2.g(receiver, label)
            4 -> s_2.g(receiver, "Target $label")
            else -> s_2.g(receiver, "$label. Switches to another workout on this day")
        }
    }
}
