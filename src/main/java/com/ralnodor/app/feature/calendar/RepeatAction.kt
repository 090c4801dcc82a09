/*
 * Suspending callback that repeats the Repeat marker's workout on the chosen weekdays up to until.
 */
package com.ralnodor.app.feature.calendar

import kotlinx.coroutines.CoroutineScope
import java.time.DayOfWeek
import java.time.LocalDate

class RepeatAction(private val current: CalendarMarker, private val weekdays: Set<DayOfWeek>, private val until: LocalDate, private val haptics: HapticHelper) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val full = (current as Repeat).full
        // The repeat call returns a count; only a count above zero earns light haptics, so zero
        // gives no feedback.
        if (CalendarActions.repeat(full, weekdays, until) > 0) {
            haptics.performLightHaptic()
        }
    }
}
