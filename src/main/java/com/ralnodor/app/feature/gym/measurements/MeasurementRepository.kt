package com.ralnodor.app.feature.gym.measurements

interface MeasurementRepository {
    suspend fun loadMeasurements(userId: String): MeasurementList
    /**
     * The id may be null, matching the nullable id in MeasurementDraft.
     */
    suspend fun saveMeasurement(
        userId: String, id: String?, measuredOn: String, notes: String,
        values: MeasureValues, recordedBy: String,
    )
    suspend fun deleteMeasurement(id: String, recordedBy: String)
}
