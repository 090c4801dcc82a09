package com.ralnodor.app.feature.gym.measurements

/** Entered values per field, plus the blood-pressure systolic/diastolic pair. */
data class Values(
    val values: LinkedHashMap<MeasureField, Double>,
    val systolic: Int?,
    val diastolic: Int?,
)
