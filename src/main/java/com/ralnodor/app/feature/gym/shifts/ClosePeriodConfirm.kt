/*
 * Closes a pay period up to its end date; the suspend lambda class runs closePeriodConfirm and
 * yields the message to show.
 */
package com.ralnodor.app.feature.gym.shifts

import kotlin.coroutines.Continuation
import java.time.LocalDate

private suspend fun closePeriodConfirm(
    backend: ShiftApi,
    gymId: String,
    action: ShiftsRowItem,
): String {
    // Casting throws unless action is a ClosePeriodAction; a null or unparseable end date goes to
    // the backend as null.
    val to = (action as ClosePeriodAction).period.to
    backend.closePayPeriod(gymId, to?.let { runCatching { LocalDate.parse(it) }.getOrNull() })
    return "Pay period closed."
}

/** The shifts screen's close of [action]'s pay period at gym [gymId]: its words. */
class `ShiftsScreensKt$ShiftsScreen$14$1$1`(
    private val backend: ShiftApi,
    private val gymId: String,
    private val action: ShiftsRowItem,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = closePeriodConfirm(backend, gymId, action)
}
