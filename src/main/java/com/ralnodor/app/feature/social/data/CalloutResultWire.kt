package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

/**
 * Wire form of a callout's final result: who called out whom, on what, the outcome and the answer.
 */
@Serializable
internal data class CalloutResultWire(
    val id: String,
    val outcome: String? = null,
    val caller: String = "",
    val target: String = "",
    val title: String = "",
    val mark: String = "",
    val answer: String? = null,
)
