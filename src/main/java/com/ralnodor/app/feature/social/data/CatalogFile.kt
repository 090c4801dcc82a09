package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a key missing from the file decodes to that value.
 */
@Serializable
internal data class CatalogFile(
    val categories: List<CategoryWire> = emptyList(),
    val customPrefix: String = "custom:",
    val liftRepMaxes: List<Int> = listOf(1, 3, 5),
    val metrics: List<MetricWire> = emptyList(),
    val heroWODs: List<HeroWire> = emptyList(),
)
