/*
 * Pairs a hasCopy flag with string-keyed, nullable BlockScore values.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.data.model.BlockScore

data class MyBlockScore(
    val hasCopy: Boolean,
    val scores: Map<String, BlockScore?>,
)
