package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.measurements.MeasureUnits

/** Writes a field's new value into [state]; [kind] says which value type the field edits. */
class StateValueSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    /** A value of another type than the kind's throws ClassCastException instead of being stored. */
    override fun invoke(value: Any?) {
        when (kind) {
            11 -> state.value = value as MeasureUnits
            else -> state.value = value as String
        }
    }
}
