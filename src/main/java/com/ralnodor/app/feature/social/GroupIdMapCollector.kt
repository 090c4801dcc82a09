package com.ralnodor.app.feature.social

import com.ralnodor.app.data.db.WorkoutEntity
import app.data2.WorkoutFull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import java.util.Locale

// Keys each copy's workout by its lower-cased id.
internal fun Flow<List<WorkoutFull>>.copiesById(): Flow<Map<String, WorkoutEntity>> =
    map { list -> list.associate { it.workout.id.lowercase(Locale.ROOT) to it.workout } }

/** The collector behind copiesById's map: each list reaches [downstream] keyed the same way. */
class GroupIdMapCollector(private val downstream: FlowCollector<Map<String, WorkoutEntity>>) : FlowCollector<List<WorkoutFull>> {
    override suspend fun emit(value: List<WorkoutFull>) {
        downstream.emit(value.associate { it.workout.id.lowercase(Locale.ROOT) to it.workout })
    }
}
