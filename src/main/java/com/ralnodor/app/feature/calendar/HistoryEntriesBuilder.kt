/*
 * Builds the chart history for one exercise from saved workouts. Each completed item with a
 * matching exercise id becomes one HistoryEntry carrying its workout's date and title, an optional
 * block title and score pair, and a one-rep-max value. The entries from every workout are
 * flattened into a single list and then sorted.
 */
package com.ralnodor.app.feature.calendar

import com.ralnodor.app.data.model.blockTitle
import com.ralnodor.app.data.model.blocks
import com.ralnodor.app.data.model.completedLoadForSet
import com.ralnodor.app.data.model.localDate
import com.ralnodor.app.data.model.estimated1RM
import com.ralnodor.app.data.model.getBlockScore
import com.ralnodor.app.data.model.usesSupportedUnit
import app.data2.WorkoutFull
import kotlin.math.max

internal fun buildHistoryEntries(saved: List<WorkoutFull>, exerciseId: String): List<HistoryEntry> {
    return saved.flatMap { workout ->
        workout.items
            .filter { item ->
                item.item.exerciseId == exerciseId && item.item.isCompleted
            }
            .map { item ->
                HistoryEntry(
                    date = workout.workout.localDate,
                    item = item.item,
                    workoutTitle = workout.workout.title,
                    // Items inside a superset take the block of their group.
                    blockScore = (item.item.blockID
                        ?: workout.supersetGroups.firstOrNull { group -> group.id == item.item.groupID }?.blockID)
                        ?.let { blockID ->
                            val block = workout.workout.blocks.firstOrNull { candidate -> candidate.blockId == blockID }
                            // The score is looked up only when a block with that id exists in the
                            // workout, and the pair is built only when both the block and its
                            // score are present; otherwise blockScore is null.
                            val blockScore = if (block != null) workout.workout.getBlockScore(blockID) else null
                            if (block != null && blockScore != null) {
                                workout.workout.blockTitle(block) to blockScore
                            } else {
                                null
                            }
                        },
                    oneRepMax = if (item.item.usesSupportedUnit) {
                        item.item.estimated1RM
                    } else if (item.item.usesSupportedUnit) {
                        null
                    } else {
                        // Checks max(sets, 1) set indexes and keeps the heaviest positive
                        // completed load, so zero sets still checks index 0. For example, loads
                        // [null, 0.0, 80.0] give 80.0, while all-null or all-zero loads give null.
                        List(max(item.item.sets, 1)) { set -> item.item.completedLoadForSet(set) }
                            .filterNotNull()
                            .filter { load -> load > 0.0 }
                            .maxOrNull()
                    },
                )
            }
    }.sortedWith(SessionComparator(5))
}
