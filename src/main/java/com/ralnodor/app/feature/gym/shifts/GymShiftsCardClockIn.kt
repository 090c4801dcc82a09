package com.ralnodor.app.feature.gym.shifts

import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter
import java.time.ZoneId
import java.util.Locale

/**
 * Words for the clock-in.
 * @param backend the shift client. @param gymId the gym. @param zone the zone.
 */
internal suspend fun clockInMessages(backend: ShiftApi, gymId: String, zone: ZoneId): List<String> {
    val result = backend.clockIn(gymId)
    // Formats in the given zone with the device's current locale.
    val done = result.clockIn.let { ScheduleFormatter.formatTime(it, zone, Locale.getDefault()) }
    val notice = "Clocked in at $done."
    // The missed-clock-out warning follows the time notice, and only when the backend flags it.
    return listOfNotNull(notice, "You didn’t clock out of your last shift. The owner will fix it.".takeIf { result.missed })
}
