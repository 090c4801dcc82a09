package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceMetric
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a click handler. Error, saving and onSuccess(true) are set synchronously before the
 * coroutine starts, so the UI updates at once.
 */
internal fun saveMetricAction(
    scope: CoroutineScope,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
    onSubmit: suspend (PerformanceMetric, String, HapticHelper, (PerformanceMetric) -> Unit) -> Unit,
    metric: PerformanceMetric,
    name: String,
    editorState: HapticHelper,
    onChange: (PerformanceMetric) -> Unit,
    onSuccess: (Boolean) -> Unit,
    nameState: MutableState<String>,
    metricState: MutableState<PerformanceMetric?>,
): () -> Unit = {
    error.value = null
    saving.value = true
    onSuccess(true)
    scope.launch { customMetricEditorBlock(onSubmit, metric, name, editorState, onChange, onSuccess, nameState, metricState, saving, error) }
}
