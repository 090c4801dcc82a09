/*
 * Stores one untyped value in SessionInputState according to the type fixed at construction: 0
 * sets the kilogram flag of the input fields, 1 sets the validity flag, and anything else sets the
 * text.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import io.sentry.config.a_2

internal class SessionFieldCallback(
    private val state: SessionInputState,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val toKg = value as Boolean
                state.inputState = state.inputState.copy(massInKilograms = toKg)
            }

            1 -> {
                state.isValid.value = value as Boolean
            }

            else -> {
                val text = value as String
                // Caps the text at 280.
                state.inputText = if (a_2.D(text) > 280) a_2.r(280, text) else text
            }
        }
    }
}
