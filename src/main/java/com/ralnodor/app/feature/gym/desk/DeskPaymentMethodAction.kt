package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

/**
 * A payment method chip's tap: [state] takes [method] ("cash", "card_machine", ...). [kind] 1 is
 * the desk's method row.
 */
class DeskPaymentMethodAction(
    private val method: String,
    private val state: MutableState<String>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = method
    }
}
