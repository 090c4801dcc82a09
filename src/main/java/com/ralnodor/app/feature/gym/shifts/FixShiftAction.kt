/*
 * Row item that carries the shift to fix, with a short custom string form.
 */
package com.ralnodor.app.feature.gym.shifts

data class FixShiftAction(val shift: Shift) : ShiftsRowItem {
    override fun toString(): String = "Fix(shift=$shift)"
}
