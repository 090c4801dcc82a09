/*
 * Handles a text change for one of the two value fields. Variant 0 copies inputState with the text
 * as primary, and any other variant copies it with the text as secondary. The copy goes through
 * normalizeBox on viewModel. The result replaces leftBox when commitImmediately is true and
 * rightBox otherwise.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceValueFields

class InputChangeLambda(
    val inputState: PerformanceValueFields,
    val viewModel: PrsEntryState,
    val commitImmediately: Boolean,
    val variant: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(
        p0: Any?
    ) : Any {
        val text = p0 as String
        when (variant) {
            0 -> {
                val timed = inputState.copy(primary = text)
                val box = viewModel
                // Any earlier error is cleared on every edit, before normalizing, so an old
                // message does not stay after the input changes.
                box.errorMessage = null
                val normalized = box.normalizeBox(timed)
                if (commitImmediately) {
                    box.leftBox = normalized
                } else {
                    box.rightBox = normalized
                }
                return Unit
            }
            else -> {
                val distance = inputState.copy(secondary = text)
                val box = viewModel
                box.errorMessage = null
                val normalized = box.normalizeBox(distance)
                if (commitImmediately) {
                    box.leftBox = normalized
                } else {
                    box.rightBox = normalized
                }
                return Unit
            }
        }
    }
}
