/*
 * Fetches the gym_members rows of one gym page by page, reading only the five listed columns, and
 * decodes each page into RosterRow values with gymJson.
 */
package com.ralnodor.app.feature.gym

import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.serialization.decodeFromString

/** Pages through the members of [gymId], ordered by user id. */
internal suspend fun GymAccount.loadRosterMembers(gymId: String): List<GymAccount.RosterRow> {
    return pageAscendingUnordered { from, to ->
        val result = postgrest.from("gym_members").select(Columns.raw("user_id, role, status, removal_reason, ended_by")) {
            filter { eq("gym_id", gymId) }
            order("user_id", Order.ASCENDING)
            // The range asks for both ends, so start 0 and end 9 request ten rows.
            range(from..to)
        }
        gymJson.decodeFromString<List<GymAccount.RosterRow>>(result.data)
    }
}
