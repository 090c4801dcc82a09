package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

/**
 * One personal-records row read from `performance_entries` for this athlete,
 * decoded from a typed `@Serializable` model.
 */
@Serializable
data class MyResultRow(
    val metric: String,
    val label: String = "",
    val unit: String = "reps",
    val better: String = "higher",
    val category: String? = null,
    val value: Double = 0.0,
)
