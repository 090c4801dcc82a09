package com.ralnodor.app.feature.gym.shifts

import kotlin.coroutines.Continuation
import java.time.LocalDate

private suspend fun reopenPeriodConfirm(
    backend: ShiftApi,
    gymId: String,
    shifts: GymShifts,
): String {
    // Is -1 when no period is closed, which sends a null fix date.
    val closedIndex = shifts.periods.indexOfFirst { it.closed }
    // Move the fix date to the day before the first closed period, unless an open period follows it.
    val fixDate = if (closedIndex < 0 || shifts.periods.getOrNull(closedIndex + 1)?.closed == false) {
        null
    } else {
        shifts.periods[closedIndex].from
            ?.let { runCatching { LocalDate.parse(it) }.getOrNull()?.minusDays(1L) }
    }
    backend.closePayPeriod(gymId, fixDate)
    return "Pay period reopened."
}

/** The shifts screen's reopen of the closed pay period of [shifts] at gym [gymId]: its words. */
class `ShiftsScreensKt$ShiftsScreen$16$1$1`(
    private val backend: ShiftApi,
    private val gymId: String,
    private val shifts: GymShifts,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = reopenPeriodConfirm(backend, gymId, shifts)
}
