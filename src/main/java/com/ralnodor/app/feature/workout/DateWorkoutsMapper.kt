/*
 * Wraps a downstream collector so that each workout list emitted upstream is forwarded paired with
 * the date fixed at construction.
 */
package com.ralnodor.app.feature.workout

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import app.data2.WorkoutFull

class DateWorkoutsMapper(
    private val collector: FlowCollector<Pair<LocalDate, List<WorkoutFull>>>,
    private val date: LocalDate,
) : FlowCollector<List<WorkoutFull>> {
    override suspend fun emit(value: List<WorkoutFull>) {
        collector.emit(date to value)
    }
}
