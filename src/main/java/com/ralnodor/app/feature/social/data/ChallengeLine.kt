/*
 * Serializable name/value string pair.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding skip missing fields.
 */
@Serializable
data class ChallengeLine(
    val name: String = "",
    val value: String = "",
)
