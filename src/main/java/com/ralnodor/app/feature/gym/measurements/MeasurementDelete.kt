package com.ralnodor.app.feature.gym.measurements

// Deletes the measurement being asked about. Returns the confirmation shown in the panel. Throws on
// failure.
internal suspend fun deleteMeasurementAction(
    backend: MeasurementRepository,
    marker: MeasurementMarker?,
): String {
    // The marker must be a Delete; a null or other marker throws before anything is deleted.
    val id = (marker as Delete).measurement.id
    backend.deleteMeasurement(id)
    return "Measurement deleted."
}
