/*
 * Wraps one Measurement as a MeasurementMarker; equality follows the wrapped value.
 */
package com.ralnodor.app.feature.gym.measurements

data class Delete(val measurement: Measurement) : MeasurementMarker
