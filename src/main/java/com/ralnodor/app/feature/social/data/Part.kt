package com.ralnodor.app.feature.social.data

import com.ralnodor.app.data.model.BlockScoreKind

/**
 * One part of a leaderboard: its block, title and result rows.
 */
data class Part(
    val id: String,
    /** The block, or null when there is none. */
    val block: WorkoutPayload.BlockPayload?,
    val title: String?,
    val items: List<WorkoutPayload.ItemPayload>,
) {
    /**
     * Null whenever block is null, and recomputed from block on every read.
     */
    val blockKind: BlockScoreKind? get() = block?.kind
}
