package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceMetric
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a click handler that saves the edited custom test ([CustomMetricSaveAction]). Error,
 * saving and onSuccess(true) are set synchronously before the coroutine starts, so the UI updates
 * at once.
 */
internal fun saveMetricAction(
    scope: CoroutineScope,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
    onSubmit: CustomMetricEditFunction,
    metric: PerformanceMetric,
    name: String,
    editorState: HapticHelper,
    onChange: (PerformanceMetric) -> Unit,
    onSuccess: (Boolean) -> Unit,
    better: MutableState<Any?>,
    category: MutableState<Any?>,
): () -> Unit = {
    error.value = null
    saving.value = true
    onSuccess(true)
    scope.launch {
        CustomMetricSaveAction(
            onSubmit, metric, name, editorState, onChange, onSuccess, better, category,
            saving as MutableState<Any?>, error as MutableState<Any?>,
        ).run()
    }
}
