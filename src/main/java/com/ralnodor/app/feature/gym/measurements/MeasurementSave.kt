package com.ralnodor.app.feature.gym.measurements

// Saves a measurement draft (add when `id` is null, else edit). Returns the confirmation shown in
// the panel. Throws on failure.
internal suspend fun saveDraft(
    backend: MeasurementRepository,
    gymId: String,
    list: MeasurementList,
    draft: MeasurementDraft,
    values: Values,
): String {
    // Notes that are blank or only whitespace are sent as null, not as empty text.
    val notes = draft.notes.trim().ifEmpty { null }
    backend.saveMeasurement(gymId, list.userId, draft.id, draft.measuredOn, values, notes)
    return if (draft.id == null) "Measurement added." else "Saved."
}
