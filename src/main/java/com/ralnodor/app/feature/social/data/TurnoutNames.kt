/*
 * Fetches the user id and first and last name from profiles for each listed user, decoded as
 * NameRow.
 */
package com.ralnodor.app.feature.social.data

import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.query.Columns

internal suspend fun turnoutNames(db: Postgrest, userIds: List<String>): List<NameRow> =
    SupabaseQueries.decodeRows(
        db.from("profiles")
            .select(Columns.raw("user_id, first_name, last_name")) {
                // Rows come back in no set order, not in the order of userIds.
                filter { isIn("user_id", userIds) }
            }
            .data,
        NameRow.serializer(),
    )
