package com.ralnodor.app.feature.gym.shifts

import java.time.LocalDate

private suspend fun closePeriodConfirm(
    backend: ShiftApi,
    gymId: String,
    action: ShiftsRowItem,
): String {
    val to = (action as ClosePeriodAction).period.to
    backend.closePayPeriod(gymId, to?.let { runCatching { LocalDate.parse(it) }.getOrNull() })
    return "Pay period closed."
}
