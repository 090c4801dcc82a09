/*
 * Reads one page of the user ids that a published workout was sent to, decoded as UserRow.
 */
package com.ralnodor.app.feature.social.data

import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

internal suspend fun turnoutRecipients(
    db: Postgrest,
    workoutId: String,
    from: Long,
    to: Long,
): List<UserRow> =
    SupabaseQueries.decodeRows(
        db.from("published_workout_recipients")
            .select(Columns.raw("user_id")) {
                filter { eq("workout_id", workoutId) }
                // A fixed sort keeps successive pages from skipping or repeating rows.
                order("user_id", Order.ASCENDING)
                // Both bounds are inclusive: from 0, to 49 yields at most 50 rows.
                range(from, to)
            }
            .data,
        UserRow.serializer(),
    )
