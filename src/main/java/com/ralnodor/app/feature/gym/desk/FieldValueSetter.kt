/*
 * Sets a string state when invoked: kind 0 toggles it between newValue and null, and other kinds
 * always assign newValue.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

class FieldValueSetter(
    val newValue: String,
    val targetState: MutableState<String?>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Toggles: clears the state when it already holds the value.
                val state = this.targetState
                // Example: state "a" with newValue "a" gives null; state "b" gives "a".
                val toggled = if (state.value == this.newValue) null else this.newValue
                this.targetState.value = toggled
            }
            else -> {
                this.targetState.value = this.newValue
            }
        }
    }
}
