/*
 * Uploads a new PNG logo under a fresh path, points the gym at it through set_gym_brand_logo, then
 * deletes the previous file and returns the new path.
 */
package com.ralnodor.app.feature.gym.branding

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.storage.storage
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend inline fun brandingApiReplaceLogo2(
    gymId: String,
    png: ByteArray,
    previous: String?,
): String {
    val bucket = Backend.client.storage["gym-brand"]
    // The base-36 millisecond clock gives each upload its own name, so the old file can be deleted
    // separately.
    val path = "${gymId.lowercase()}/mark-${System.currentTimeMillis().toString(36)}.png"
    bucket.upload(path, png) { upsert = true }
    try {
        Backend.client.postgrest.rpc(
            "set_gym_brand_logo",
            buildJsonObject {
                put("p_gym_id", gymId)
                put("p_path", path)
            },
        )
    } catch (e: Throwable) {
        // best-effort orphan cleanup – don't mask the original error
        runCatching { bucket.delete(path) }
        throw e
    }
    // The previous file is deleted only when it differs from the new path, so a repeated name
    // cannot remove the just-uploaded logo. Delete errors are ignored.
    if (previous != null && previous != path) runCatching {
        bucket.delete(previous)
    }
    return path
}
