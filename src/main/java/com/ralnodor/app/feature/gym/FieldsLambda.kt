package com.ralnodor.app.feature.gym

import androidx.compose.runtime.MutableState

/**
 * Edits one entry of a list of field values held in [state]: the typed text replaces the entry at
 * [slot] and the other entries stay as they are. [kind] names the form that uses it.
 */
class FieldsLambda(private val slot: Int, private val kind: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val list = (state.value as List<*>).toMutableList()
        list[slot] = value as String
        state.value = list
    }
}
