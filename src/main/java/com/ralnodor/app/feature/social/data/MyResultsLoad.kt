package com.ralnodor.app.feature.social.data

import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

/**
 * Loads one page (`from`..`to`) of this athlete's personal-records rows from
 * `performance_entries`, ordered by `recorded_on` and then `id`.
 */
internal suspend fun loadMyResults(
    athleteId: String,
    from: Long,
    to: Long,
): List<MyResultRow> = SupabaseQueries.client().from("performance_entries").select(
    columns = Columns.raw("metric, label, unit, better, category, value"),
) {
    filter { eq("athlete_id", athleteId) }
    order("recorded_on", Order.ASCENDING)
    // Ties on recorded_on break by id, so each row keeps one place across pages and range paging
    // neither skips nor repeats rows.
    order("id", Order.ASCENDING)
    // Both bounds are inclusive: 0..49 returns up to 50 rows.
    range(from, to)
}.let { SupabaseQueries.decode(it.data, MyResultRow.serializer()) }

/** The page loader of [athleteId]'s personal-records rows, for [SupabaseQueries.fetchAll]. */
internal class MyResultsLoad(private val athleteId: String) {
    suspend fun page(from: Long, to: Long): List<MyResultRow> = loadMyResults(athleteId, from, to)
}
