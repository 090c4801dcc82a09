package com.ralnodor.app.feature.social.data

import kotlinx.serialization.json.JsonObject

/** Parameters for starting a challenge. */
data class StartChallengeRequest(
    val gymId: String,
    val groupId: String?,
    val kind: ChallengeKind,
    val title: String,
    val details: String,
    val endsOn: String,
    val spec: JsonObject,
)
