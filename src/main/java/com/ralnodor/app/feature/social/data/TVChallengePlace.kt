package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

/** One place on a TV challenge: who, their mark and their rank (1 first). */
@Serializable
data class TVChallengePlace(
    val name: String = "",
    val mark: String = "",
    val rank: Int = 0,
)
