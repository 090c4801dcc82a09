package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.MutableState

/**
 * Writes a typed value into [state], selected by [kind]: 28 is the desk's amount field and 29 its
 * cash-given field.
 */
class CalendarStateUpdater(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            else -> state.value = p1 as String
        }
    }
}
