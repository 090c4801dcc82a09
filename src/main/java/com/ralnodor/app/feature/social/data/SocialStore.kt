package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object SocialStore
{
    // Serial names map the snake_case keys starts_on and ends_on; metric keeps its name.
    @Serializable
    private data class LiftChallengeRow(val metric: String, @SerialName("starts_on") val startsOn: String, @SerialName("ends_on") val endsOn: String)
}
