package com.ralnodor.app.feature.gym.shifts

import java.time.Instant
import java.time.LocalDate

interface ShiftApi {
    suspend fun fetchShifts(userId: String, from: LocalDate, to: LocalDate?): List<Shift>

    suspend fun fetchStaff(userId: String): List<StaffPerson>

    suspend fun fetchCurrentPeriod(userId: String): PayPeriod?

    suspend fun deleteShift(
        userId: String,
        shiftId: String,
    )

    /**
     * to is nullable, so a shift can be created without an end instant.
     */
    suspend fun createShift(
        userId: String,
        staffId: String,
        date: String,
        from: Instant,
        to: Instant?,
        notes: String?,
    ): Shift

    suspend fun fixShifts(
        userId: String,
        day: LocalDate,
    ): Int

    suspend fun closePeriod(
        userId: String,
        periodId: String,
    )

    suspend fun updateShift(
        userId: String,
        shiftId: String,
    ): Shift
}
