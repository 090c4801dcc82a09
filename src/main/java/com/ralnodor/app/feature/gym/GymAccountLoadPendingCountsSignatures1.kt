/*
 * Fetches one page of waiver signature keys (user, document and version) for the listed gyms,
 * decoded as SignatureKeyRow.
 */
package com.ralnodor.app.feature.gym

import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

internal suspend fun loadPendingCountsSignatures1(
    staffGyms: List<String>,
    offset: Long,
    max: Long,
): List<GymAccount.SignatureKeyRow> {
    val sigRes = GymAccount.userSupabase()
        .from("waivers")
        .select(columns = Columns.raw("user_id, document_id, document_version")) {
            filter { isIn("gym_id", staffGyms) }
            // Ordering by id keeps paging stable, and the offset and max bounds are inclusive, as
            // in the staff query.
            order("id", order = Order.ASCENDING)
            range(offset, max)
        }
    return GymSerialization.json.decodeFromString(sigRes.data)
}
