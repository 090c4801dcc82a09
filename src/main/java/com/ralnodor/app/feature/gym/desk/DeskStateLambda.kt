package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

/**
 * A pick handed to a desk state: [state] takes the picked value. Kind 5 is the product grid's
 * category tab; kind 4 the customer type (Member, Guest, Walk-in), which also clears [chosen], the
 * sell screen's pay message that the charge row reads, as a change of payment method does.
 */
class DeskStateLambda(
    private val state: MutableState<*>,
    private val chosen: MutableState<*>?,
    val kind: Int,
) : (Any?) -> Unit {
    constructor(state: MutableState<*>, kind: Int) : this(state, null, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(picked: Any?) {
        (state as MutableState<Any?>).value = picked
        if (kind == 4) (chosen as MutableState<Any?>?)?.value = ""
    }
}
