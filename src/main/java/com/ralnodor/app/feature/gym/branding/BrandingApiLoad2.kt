/*
 * Calls the gym_brand_editor database function for one gym and decodes its JSON reply into the
 * brand editor row.
 */
package com.ralnodor.app.feature.gym.branding

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymSerialization
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend inline fun brandingApiLoad2(gymId: String): BrandEditorRow? {
    val client = Backend.client
    val result = client.postgrest.rpc(
        "gym_brand_editor",
        buildJsonObject { put("p_gym", gymId) },
    )
    // The reply is decoded as a list, and an empty list yields null rather than an error.
    val rows = GymSerialization.json.decodeFromString<List<BrandEditorRow>>(result.data)
    return rows.firstOrNull()
}
