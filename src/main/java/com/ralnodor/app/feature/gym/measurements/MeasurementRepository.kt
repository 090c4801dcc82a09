/*
 * Suspend operations to load a user's measurement list, save one entry, and delete one by id.
 */
package com.ralnodor.app.feature.gym.measurements

interface MeasurementRepository {
    suspend fun loadMeasurements(gymId: String?, userId: String?): MeasurementList
    suspend fun saveMeasurement(
        gymId: String?, userId: String?, id: String?, measuredOn: String?,
        values: Values, notes: String?,
    )
    suspend fun deleteMeasurement(id: String?)
}
