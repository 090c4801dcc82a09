/*
 * Clears a gym's logo by first setting its stored path to null through set_gym_brand_logo and then
 * deleting the old file.
 */
package com.ralnodor.app.feature.gym.branding

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.storage.storage
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend inline fun brandingApiRemoveLogo2(
    gymId: String,
    previous: String?,
) {
    Backend.client.postgrest.rpc(
        "set_gym_brand_logo",
        buildJsonObject {
            put("p_gym_id", gymId)
            // The explicit null is sent as a JSON null for p_path.
            put("p_path", null as String?)
        },
    )
    // The file is deleted only after the update succeeds. A failed delete is swallowed, so a
    // leftover file never fails the call.
    if (previous != null) runCatching {
        Backend.client.storage["gym-brand"].delete(previous)
    }
}
