package com.ralnodor.app.feature.gym.measurements

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/** The text of a JSON value that is a string or number; null for JSON null, objects and arrays. */
fun MeasurementList.Companion.primitiveContent(element: JsonElement?): String? =
    (element as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

/** A number sent as a JSON number or as numeric text; null when it does not read as a finite number. */
fun MeasurementList.Companion.parseDouble(element: JsonElement?): Double? =
    primitiveContent(element)?.trim()?.toDoubleOrNull()?.takeIf { it.isFinite() }
