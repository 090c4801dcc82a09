/*
 * Reads every published_workout_recipients row for one user page by page, asking only for
 * workout_id and imported_at, and decodes each page into RecipientRow values with gymJson.
 */
package com.ralnodor.app.feature.gym

import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.serialization.decodeFromString

/** Pages through the workouts published to [me], ordered by workout id. */
internal suspend fun GymAccount.loadPublishedWorkoutsRecipientRows(
    me: String,
): List<RecipientRow> {
    val rows = pageAscendingUnordered { start, end ->
        val result = postgrest.from("published_workout_recipients").select(
            columns = Columns.raw("workout_id, imported_at"),
        ) {
            filter { eq("user_id", me) }
            // A fixed order on workout_id keeps page boundaries stable, so consecutive ranges
            // neither repeat nor skip rows.
            order("workout_id", Order.ASCENDING)
            range(start..end)
        }
        gymJson.decodeFromString<List<RecipientRow>>(result.data)
    }
    return rows
}
