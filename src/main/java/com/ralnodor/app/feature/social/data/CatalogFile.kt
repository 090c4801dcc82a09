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
    val aliases: Map<String, String> = emptyMap(),
    val unitDefaults: List<UnitDefaultWire> = emptyList(),
    val styles: List<StyleWire> = emptyList(),
    val exercises: ExercisesWire = ExercisesWire(),
)

/** The catalog's exercise names: each lift's key and readable name. */
@Serializable
internal data class ExercisesWire(val liftNames: List<LiftNameWire> = emptyList())

/** One lift: its exercise key ("lift.back_squat") and name. */
@Serializable
internal data class LiftNameWire(val key: String, val name: String)

/** The unit a category's custom metrics start in. */
@Serializable
internal data class UnitDefaultWire(val category: String, val unit: String? = null)

/** A named style and the base unit it is stored in. */
@Serializable
internal data class StyleWire(val name: String? = null, val baseUnit: String? = null)
