package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Live social backend. Challenges are stored as a JSON summary in [ChallengeRow].
 */
class LiveSocialBackend {

    /**
     * The summary stays a raw JsonElement, so any JSON shape decodes.
     */
    @Serializable
    private data class ChallengeRow(val summary: JsonElement)
}
