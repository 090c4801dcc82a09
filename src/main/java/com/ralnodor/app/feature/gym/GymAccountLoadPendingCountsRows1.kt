/*
 * Fetches one page of gym_members rows for the listed gyms, decoded as StaffRow.
 */
package com.ralnodor.app.feature.gym

import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

internal suspend fun loadPendingCountsRows1(
    staffGyms: List<String>,
    offset: Long,
    max: Long,
): List<GymAccount.StaffRow> {
    val staffRes = GymAccount.userSupabase()
        .from("gym_members")
        .select(columns = Columns.raw("gym_id, user_id, role, status")) {
            filter { isIn("gym_id", staffGyms) }
            // Sorting by gym_id then user_id keeps the row order stable between paged calls.
            order("gym_id", order = Order.ASCENDING)
            order("user_id", order = Order.ASCENDING)
            // Bounds are inclusive: offset 0 and max 999 yield up to 1000 rows.
            range(offset, max)
        }
    return GymSerialization.json.decodeFromString(staffRes.data)
}
