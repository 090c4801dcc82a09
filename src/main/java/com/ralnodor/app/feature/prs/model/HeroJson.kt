package com.ralnodor.app.feature.prs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A named hero WOD. */
@Serializable
@SerialName("com.ralnodor.app.feature.prs.model.PerformanceCatalog.HeroJson")
internal data class HeroJson(
    val slug: String,
    val name: String,
    val kind: String,
    val score: String,
    val format: FormatJson,
    val repsPerRound: Int = 0,
    val formatSummary: String = "",
    val aliases: List<String> = emptyList(),
)
