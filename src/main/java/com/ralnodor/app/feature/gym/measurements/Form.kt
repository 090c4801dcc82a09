/*
 * Wraps an optional Measurement as a MeasurementMarker; null is allowed here.
 */
package com.ralnodor.app.feature.gym.measurements

data class Form(val measurement: Measurement?) : MeasurementMarker
