package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import java.util.concurrent.CancellationException

/**
 * The save [saveMetricAction] launches: hands the edited [metric] and [name] to [onSubmit]. A saved
 * metric closes the editor (its name and metric are cleared); a failure shows the error instead.
 * Either way [saving] ends and [onSaving] hears false. Cancellation is not a failure, so it is
 * rethrown.
 */
internal suspend fun customMetricEditorBlock(
    onSubmit: suspend (PerformanceMetric, String, HapticHelper, (PerformanceMetric) -> Unit) -> Unit,
    metric: PerformanceMetric,
    name: String,
    haptics: HapticHelper,
    onChange: (PerformanceMetric) -> Unit,
    onSaving: (Boolean) -> Unit,
    nameState: MutableState<String>,
    metricState: MutableState<PerformanceMetric?>,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    try {
        onSubmit(metric, name, haptics, onChange)
        nameState.value = ""
        metricState.value = null
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        error.value = e.message ?: "The test couldn't be changed. Try again in a moment."
    } finally {
        saving.value = false
        onSaving(false)
    }
}
