package com.ralnodor.app.feature.gym.shifts

private suspend fun deleteShiftConfirm(
    backend: ShiftApi,
    gymId: String,
    action: ShiftsRowItem,
): String {
    // Only valid for a DeleteShiftAction; any other row item throws ClassCastException.
    val shiftId = (action as DeleteShiftAction).shift.id
    backend.deleteShift(gymId, shiftId)
    return "Shift deleted."
}
