/*
 * Holds one dated measurement with per-field values, blood pressure and notes; valueFor returns
 * null for unrecorded fields.
 */
package com.ralnodor.app.feature.gym.measurements

data class Measurement(
    val id: String,
    val measuredOn: String,
    val values: Map<MeasureField, Double>,
    val bpSystolic: Int?,
    val bpDiastolic: Int?,
    val notes: String?,
    val recordedBy: String?,
) {
    fun valueFor(field: MeasureField): Double? = values[field]
}
