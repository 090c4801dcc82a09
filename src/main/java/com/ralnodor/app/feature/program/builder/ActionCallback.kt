package com.ralnodor.app.feature.program.builder

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions

// One callback wrapper shared by several call sites; kind selects the call site.
class ActionCallback(
    val kind: Int,
    val callback: (() -> Unit)?,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kinds 0 to 2 throw on a null callback, and only kind 3 tolerates one.
        when (kind) {
            0 -> {
                callback!!()
            }
            1 -> {
                callback!!()
            }
            2 -> {
                callback!!()
            }
            3 -> {
                callback?.invoke()
            }
            else -> {
                // Exposes the callback as a "Delete" custom accessibility action
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.customActions = listOf(CustomAccessibilityAction("Delete") { callback!!(); true })
            }
        }
    }
}
