/*
 * Takes the chosen weekdays and end date for a bulk repeat. It clears the previous result, then
 * starts RepeatAction in the given scope and returns without waiting for it.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.MutableState
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WeekdaysUntilHandler(
    private val scope: CoroutineScope,
    private val resultState: MutableState<BulkRepeatWeekdaysResult?>,
    private val owner: Repeat,
    private val navigator: HapticHelper,
) : Function2<Set<DayOfWeek>, LocalDate, Unit> {
    override fun invoke(weekdays: Set<DayOfWeek>, until: LocalDate) {
        // Cleared first so that no stale result shows while the new run works.
        resultState.value = null
        scope.launch { RepeatAction(owner, weekdays, until, navigator).invoke(this) }
    }
}
