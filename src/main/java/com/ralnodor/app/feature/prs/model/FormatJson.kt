package com.ralnodor.app.feature.prs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a hero WOD is structured. */
@Serializable
@SerialName("com.ralnodor.app.feature.prs.model.PerformanceCatalog.FormatJson")
internal data class FormatJson(
    val kind: String,
    val rounds: Int? = null,
    val minutes: Int? = null,
)
