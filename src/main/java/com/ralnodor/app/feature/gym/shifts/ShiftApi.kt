/*
 * Suspending operations on a gym's timesheet, each keyed by gymId: listing shifts in an optional
 * date range, reading the caller's own shift, clocking in and out, deleting or fixing a shift,
 * closing a pay period and setting a staff PIN. Callers need a coroutine for every call.
 */
package com.ralnodor.app.feature.gym.shifts

import java.time.Instant
import java.time.LocalDate

interface ShiftApi {
    suspend fun shifts(gymId: String, from: LocalDate?, to: LocalDate?): GymShifts

    suspend fun mine(gymId: String): MyShift?

    suspend fun clockIn(gymId: String): ClockResult

    suspend fun deleteShift(
        gymId: String,
        shiftId: String,
    )

    /**
     * clockOut is nullable, so a shift can be created without an end instant.
     */
    suspend fun fixShift(
        gymId: String,
        shiftId: String?,
        userId: String?,
        clockIn: Instant,
        clockOut: Instant?,
        note: String?,
    )

    suspend fun closePayPeriod(
        gymId: String,
        through: LocalDate?,
    )

    suspend fun clockOut(
        gymId: String,
        note: String?,
    ): ClockResult

    suspend fun setStaffPin(gymId: String, pin: String)
}
