package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

/**
 * One hero entry in its serialized wire form.
 */
@Serializable
internal data class HeroWire(
    val slug: String,
    val name: String,
    val aliases: List<String> = emptyList(),
    val kindLabel: String = "",
    val kindShortLabel: String = "",
    val rxKey: String = "",
    val scaledKey: String = "",
)
