/*
 * Reads one page of user and block ids from a workout's block score rows, decoded as ScoreKeyRow.
 */
package com.ralnodor.app.feature.social.data

import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

internal suspend fun turnoutScores(
    db: Postgrest,
    workoutId: String,
    from: Long,
    to: Long,
): List<ScoreKeyRow> =
    SupabaseQueries.decodeRows(
        db.from("workout_block_scores")
            .select(Columns.raw("user_id, block_id")) {
                filter { eq("workout_id", workoutId) }
                // Sorting by block_id, then user_id within it, groups each block's rows together
                // and keeps paging stable.
                order("block_id", Order.ASCENDING)
                order("user_id", Order.ASCENDING)
                // Bounds are inclusive, as in turnoutRecipients.
                range(from, to)
            }
            .data,
        ScoreKeyRow.serializer(),
    )
