package com.ralnodor.app.feature.share

/**
 * A lift's best of this session at one rep max ([metric]), in [unit], with the best earlier value
 * in the same unit (null when there is none).
 */
internal data class PrCandidate(
    val name: String,
    val metric: Int,
    val value: Double,
    val unit: String,
    val prior: Double?,
)
