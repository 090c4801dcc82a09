package com.ralnodor.app.feature.gym.measurements

/** A group of the measurement form's fields, shown under its [title]. */
data class MeasurementGroup(val title: String)
