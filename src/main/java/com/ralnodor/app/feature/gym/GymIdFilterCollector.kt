package com.ralnodor.app.feature.gym

import kotlinx.coroutines.flow.FlowCollector
import app.data2.WorkoutFull

/** Re-emits only the entries whose workout id passes [AssignedWorkoutSync.isLinked],
 *  mapped to (updatedAt, items hash) pairs. */
class GymIdFilterCollector(
    val downstream: FlowCollector<List<Pair<Long, Int>>>,
) : FlowCollector<List<WorkoutFull>> {
    override suspend fun emit(value: List<WorkoutFull>) {
        // Output keeps input order; an empty or fully unlinked list still emits an empty list.
        downstream.emit(value.filter { AssignedWorkoutSync.isLinked(it.workout.id) }.map { it.workout.updatedAt to it.items.hashCode() })
    }
}
