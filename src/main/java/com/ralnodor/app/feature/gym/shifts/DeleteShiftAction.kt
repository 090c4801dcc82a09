/*
 * Row item that carries the shift to delete, with a short custom string form.
 */
package com.ralnodor.app.feature.gym.shifts

data class DeleteShiftAction(val shift: Shift) : ShiftsRowItem {
    override fun toString(): String = "Delete(shift=$shift)"
}
