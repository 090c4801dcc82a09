/*
 * Adapts the sheet's save callback to the shared saveMeasurement routine by binding the screen's
 * coroutine scope, form field states, error and busy states, title and list state. Each invocation
 * builds a fresh save operation for MeasurementsServer from the draft and values it receives,
 * together with the user and current list. It always passes toastSave = false.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class MeasurementSaveAction(
    private val userId: String,
    private val measurements: MeasurementList,
    private val scope: CoroutineScope,
    private val measuredOnState: MutableState<String>,
    private val systolicState: MutableState<String>,
    private val diastolicState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val title: String,
    private val saving: MutableState<Boolean>,
    private val listState: LazyListState,
) : (MeasurementDraft, Values) -> Unit {
    override fun invoke(draft: MeasurementDraft, values: Values) {
        saveMeasurement(scope, measuredOnState, systolicState, diastolicState, notesState, errorState,
            userId, title, saving,
            listState = listState,
            toastSave = false,
            save = saveMeasurementAction(MeasurementsServer, userId, measurements, draft, values))
    }
}
