/*
 * Adds click semantics: both kinds register a handler through s_2.f that calls onClick and returns
 * true. Kind 0 first passes label to s_2.g and uses a fixed action label.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block that gives an element a click action which calls [onClick]. */
class SemanticsActionLambda(
    val label: String,
    val onClick: () -> Unit,
    val kind: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                s_2.g(p1, label)
                s_2.f(p1, "Opens this session") { onClick(); true }
            }
            else -> s_2.f(p1, label) { onClick(); true }
        }
    }
}
