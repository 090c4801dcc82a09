package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.SupabaseQueries
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Toggle participation in [challenge]. */
internal suspend fun toggleChallengeJoin(challenge: Challenge) {
    val body = buildJsonObject {
        put("p_challenge", challenge.id)
        // Sends the opposite of the current joined flag, so a joined challenge is left and an
        // unjoined one joined; challenge itself is not updated here.
        put("p_join", !challenge.joined)
    }
    SupabaseQueries.rpc("join_challenge", body)
}
