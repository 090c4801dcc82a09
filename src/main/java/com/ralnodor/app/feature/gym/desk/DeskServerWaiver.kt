package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

/**
 * Waiver source document — the gym's first active document by sort order,
 * or null if there is none.
 */
internal suspend fun fetchWaiver(gymId: String): GuestWaiver? {
    val result = Backend.client.from("gym_waiver_documents")
        .select(Columns.raw("id, title, body, source_pdf_path")) {
            filter {
                eq("gym_id", gymId)
                eq("is_active", true)
            }
            order("sort_order", Order.ASCENDING)
            // With the ascending order this keeps the lowest sort_order; ties pick an unspecified
            // row.
            limit(1)
        }
    // The result is an array even for one row; an empty array gives null.
    return GymSerialization.json
        .decodeFromString<List<GuestWaiver>>(result.data)
        .firstOrNull()
}
