/*
 * Turns a gym's Everyone space on or off through an RPC and keeps the caller's settings state in
 * line with the outcome.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.EveryoneSettings
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SupabaseQueries
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Persists the on/off toggle, reverting the local value if the save fails. */
internal suspend fun saveEveryoneSettings(
    gymId: String,
    on: Boolean,
    before: EveryoneSettings,
    settings: MutableState<EveryoneSettings?>,
) {
    try {
        SupabaseQueries.rpc(
            "set_gym_everyone_enabled",
            buildJsonObject {
                put("p_gym", gymId.lowercase())
                put("p_on", on)
            },
        )
    } catch (error: Throwable) {
        // Restores the snapshot passed in as before, then rethrows so the caller still sees the
        // failure.
        settings.value = before
        throw error
    }
    // After a successful save, settings are reloaded from the backend, and a null result leaves
    // the current value in place.
    LiveSocialBackend.everyoneSettings(gymId)?.let { settings.value = it }
}
