/*
 * Keeps per-workout scoreboard state in a Compose-observable map and starts the background work
 * that loads it and records bumps. Every entry point lowercases the workout id, so two ids that
 * differ only in case share one cache entry. The bump methods rewrite the cached rows first and
 * only then launch their run function, handing it this loader and the rows as they were before the
 * change. Both bump methods return without doing anything until the workout has an entry in the
 * cache.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.WhiteboardRow
import com.ralnodor.app.feature.social.ui.ScoreboardState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BoardLoader(private val scope: CoroutineScope) {
    /**
     * Keyed by the lowercased workout id. As a SnapshotStateMap, each write such as cache[id] =
     * ... is observed by Compose readers.
     */
    val cache: SnapshotStateMap<String, ScoreboardState> = SnapshotStateMap()

    /**
     * Returns at once; runLoad does the work in scope, getting this loader and taking setScale as
     * its last argument.
     */
    fun load(workout: PublishedWorkout, setScale: Boolean, entity: WorkoutEntity?, unit: String?) {
        val id = workout.id.lowercase()
        scope.launch { runLoad(this@BoardLoader, id, workout, entity, unit, setScale) }
    }

    fun toggleBump(workout: PublishedWorkout, row: WhiteboardRow) {
        val id = workout.id.lowercase()
        val target = row.ref ?: return
        if (row.isMe) return
        // Returns early when nothing is cached for the workout or when no row carries the ref.
        val state = cache[id] ?: return
        val was = state.rows.firstOrNull { it.ref == target } ?: return
        val new = !was.bumped
        val delta = if (new) 1 else -1
        // Every row with the same ref takes the flipped bump of the first match.
        val rows = state.rows.map {
            // Example: was.bumps 3 and not bumped gives new true and delta +1, so the rows show 4;
            // un-bumping from 0 gives maxOf(0, -1) = 0, never negative.
            if (it.ref == target) it.withBumps(maxOf(0, was.bumps + delta), new) else it
        }
        cache[id] = state.copy(rows = rows)
        // Gets the pre-toggle row was, not the updated copy.
        scope.launch { runToggleBump(this@BoardLoader, id, workout, target, was) }
    }

    fun bumpAll(workout: PublishedWorkout) {
        val id = workout.id.lowercase()
        val state = cache[id] ?: return
        // Rows before the change, handed to runBumpAll. Example: an eligible row at 2 bumps, not
        // bumped, becomes 3 and bumped.
        val before = state.rows
        // Own rows, rows without a ref and rows already bumped stay as they are.
        val newRows = before.map { r ->
            if (r.isMe || r.ref == null || r.bumped) r else r.withBumps(r.bumps + 1, bumped = true)
        }
        // bumpingAll is raised and any earlier bumpAllFailed is cleared in the same write.
        cache[id] = state.copy(rows = newRows, bumpingAll = true, bumpAllFailed = false)
        scope.launch { runBumpAll(this@BoardLoader, id, before, workout) }
    }
}
