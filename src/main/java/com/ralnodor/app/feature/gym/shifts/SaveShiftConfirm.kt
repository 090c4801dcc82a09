/*
 * Saves changes to an existing shift through fixShift.
 */
package com.ralnodor.app.feature.gym.shifts

import java.time.Instant

private suspend fun saveShiftConfirm(
    backend: ShiftApi,
    gymId: String,
    action: ShiftsRowItem,
    start: Instant,
    end: Instant,
    note: String?,
) {
    // Throws unless action is a FixShiftAction; the user id is sent as null.
    val shiftId = (action as FixShiftAction).shift.id
    backend.fixShift(gymId, shiftId, null, start, end, note)
}
