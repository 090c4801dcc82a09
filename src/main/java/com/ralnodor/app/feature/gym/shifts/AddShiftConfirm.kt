/*
 * Adds a shift via fixShift, passing a user id and no shift id.
 */
package com.ralnodor.app.feature.gym.shifts

import java.time.Instant

private suspend fun addShiftConfirm(
    backend: ShiftApi,
    gymId: String,
    userId: String?,
    start: Instant,
    end: Instant,
    note: String?,
) = backend.fixShift(gymId, null, userId, start, end, note)
