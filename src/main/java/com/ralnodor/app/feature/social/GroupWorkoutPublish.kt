package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.social.data.PublishedWorkout

/** Load a workout's board now that it's published (only if some block has a kind). */
internal fun publishGroupWorkout(
    published: PublishedWorkout,
    boards: BoardLoader,
    isStaff: Boolean,
    copy: WorkoutEntity,
    ctx: GymContext,
) {
    // Null blocks count as an empty list.
    val blocks = (published.payload.blocks ?: emptyList())
    // With no blocks, or none with a kind, no board is loaded.
    if (blocks.any { it.kind != null }) {
        boards.load(published, isStaff, copy, ctx.userId)
    }
}
