/*
 * Sends one gym's brand choices to save_gym_brand and returns the raw Postgrest result to the
 * caller.
 */
package com.ralnodor.app.feature.gym.branding

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.result.PostgrestResult
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend inline fun brandingApiSave2(
    gymId: String,
    choices: BrandChoices,
): PostgrestResult {
    val result =
        Backend.client.postgrest.rpc(
            function = "save_gym_brand",
            parameters = buildJsonObject {
                put("p_gym_id", gymId)
                put("p_color", choices.color)
                // The app name is trimmed first. Blank input such as "  " trims to empty and is
                // sent as null.
                put("p_app_name", choices.appName.trim().ifEmpty { null })
                put("p_icon", choices.icon)
                // Welcome text is trimmed the same way, so an empty message is stored as null
                // rather than as an empty string.
                put("p_welcome", choices.welcome.trim().ifEmpty { null })
                put("p_use_color", choices.useColor)
            }
        )
    return result
}
