/*
 * HistoryEntry holds one dated workout item, its workout title, an optional labeled block score
 * and an optional one-rep max.
 */
package com.ralnodor.app.feature.calendar

import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.BlockScore
import java.time.LocalDate

data class HistoryEntry(
    val date: LocalDate,
    val item: WorkoutItemEntity,
    val workoutTitle: String,
    val blockScore: Pair<String?, BlockScore>?,
    val oneRepMax: Double?,
)
