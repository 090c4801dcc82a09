package com.ralnodor.app.feature.gym.measurements

/**
 * The delete confirm's action: removes the measurement [marker] asks about through [backend] and
 * returns the notice to show.
 */
internal class LoadMeasurementAction(
    private val backend: MeasurementRepository,
    private val marker: MeasurementMarker?,
) : suspend () -> String {
    override suspend fun invoke(): String = deleteMeasurementAction(backend, marker)
}
