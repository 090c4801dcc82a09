/*
 * Reads one gym's product rows, ordered by sort_order, and decodes them with the shared gym JSON
 * settings.
 */
package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

/** Products of the gym, ordered by sort_order. */
internal suspend fun fetchProducts(gymId: String): List<DeskProduct> {
    val result = Backend.client.from("gym_products")
        .select(Columns.raw("id, name, kind, price_cents, category, barcode, tax1, tax2, active, sort_order")) {
            // Only gym_id filters rows, so inactive products are returned too.
            filter { eq("gym_id", gymId) }
            order("sort_order", Order.ASCENDING)
        }
    // The select yields a JSON array, so a gym without products decodes to an empty list.
    return GymSerialization.json.decodeFromString(result.data)
}
