/*
 * Editable measurement form state; field values may be null and blood pressure stays text.
 */
package com.ralnodor.app.feature.gym.measurements

data class MeasurementDraft(
    val id: String?,
    val measuredOn: String,
    val values: Map<MeasureField, Double?>,
    val systolic: String,
    val diastolic: String,
    val notes: String,
)
