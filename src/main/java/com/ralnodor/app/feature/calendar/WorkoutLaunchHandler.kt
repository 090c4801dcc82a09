/*
 * For each picked workout, launches confirmAndDelete in scope with model, callbacks and
 * chartPoint, so invoke returns before that work finishes.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.data2.WorkoutFull

/**
 * Lambda adaptor that launches the handling of the picked workout in [scope].
 */
class WorkoutLaunchHandler(
    val scope: CoroutineScope,
    val model: CalendarViewModel2,
    val callbacks: HapticHelper,
    val chartPoint: MutableState<Any?>,
) : (WorkoutFull) -> Unit {
    override fun invoke(full: WorkoutFull) {
        scope.launch {
            // chartPoint is declared MutableState<Any?> and passed on as
            // MutableState<WorkoutFull?>. The cast is unchecked, so its contents are not verified
            // here.
            @Suppress("UNCHECKED_CAST")
            confirmAndDelete(
                full,
                model,
                callbacks,
                chartPoint as MutableState<WorkoutFull?>,
            )
        }
    }
}
