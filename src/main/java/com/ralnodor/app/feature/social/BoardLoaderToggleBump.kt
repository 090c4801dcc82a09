/*
 * Sends one bump toggle for a row to the server and writes the returned count and support back
 * into that row only.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.WhiteboardRow

internal suspend fun runToggleBump(
    loader: BoardLoader,
    key: String,
    workout: PublishedWorkout,
    ref: String,
    before: WhiteboardRow,
) {
    // A null result puts the row's count and support back as they were before.
    val server = GroupsApi.toggleBump(workout.id, ref)
    // If the entry was removed while the request ran, the result is dropped, and no entry is
    // recreated.
    val cur = loader.cache[key] ?: return
    loader.cache[key] = cur.copy(rows = cur.rows.map { row ->
        if (row.ref == ref) {
            // Each field falls back on its own, so a result with one null value mixes server and
            // snapshot data.
            row.withBumps(
                bumps = server?.first ?: before.bumps,
                bumped = server?.second ?: before.bumped,
            )
        } else {
            row
        }
    })
}
