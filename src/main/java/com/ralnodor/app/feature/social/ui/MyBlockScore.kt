package com.ralnodor.app.feature.social.ui

/**
 * A present key in scores can still map to null and carry no number.
 */
data class MyBlockScore(
    val hasCopy: Boolean,
    val scores: Map<String, Double?>,
)
