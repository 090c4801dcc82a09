/*
 * Deletes one shift: the suspend lambda class forwards its backend, gym and action to
 * deleteShiftConfirm, which returns the message to show.
 */
package com.ralnodor.app.feature.gym.shifts

import kotlin.coroutines.Continuation
private suspend fun deleteShiftConfirm(
    backend: ShiftApi,
    gymId: String,
    action: ShiftsRowItem,
): String {
    // Throws ClassCastException unless action is a DeleteShiftAction.
    val shiftId = (action as DeleteShiftAction).shift.id
    backend.deleteShift(gymId, shiftId)
    // Reached only if deleteShift returns without throwing.
    return "Shift deleted."
}

/** The shifts screen's delete of [action]'s shift at gym [gymId]: its words. */
class `ShiftsScreensKt$ShiftsScreen$12$1$1`(
    private val backend: ShiftApi,
    private val gymId: String,
    private val action: ShiftsRowItem,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = deleteShiftConfirm(backend, gymId, action)
}
