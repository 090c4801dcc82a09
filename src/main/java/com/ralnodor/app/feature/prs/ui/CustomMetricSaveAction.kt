package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceMetric

import java.util.concurrent.CancellationException

/**
 * Runs one save of an edited custom metric. On success it buzzes and hands the saved metric
 * to [onSaved]; on failure it ends [saving], tells [onSaving], and shows the error in
 * [errorText]. Cancellation is not a failure, so it is rethrown.
 */
internal class CustomMetricSaveAction(
    private val edit: CustomMetricEditFunction,
    private val metric: PerformanceMetric,
    private val trimmed: String,
    private val haptics: HapticHelper,
    private val onSaved: Function1<PerformanceMetric, Unit>,
    private val onSaving: Function1<Boolean, Unit>,
    private val better: androidx.compose.runtime.MutableState<Any?>,
    private val category: androidx.compose.runtime.MutableState<Any?>,
    private val saving: androidx.compose.runtime.MutableState<Any?>,
    private val errorText: androidx.compose.runtime.MutableState<Any?>,
) {
    suspend fun run() {
        try {
            // The casts expect better and category to hold those types. A mismatch throws, and the
            // catch below shows it as an error.
            val saved = edit(metric, trimmed, better.value as PerformanceBetter, category.value as PerformanceCategory)
            // These run only after edit returns. If either throws, saving is reset as if the save
            // failed.
            haptics.performConfirmHaptic()
            onSaved(saved)
        } catch (e: CancellationException) {
            // A cancelled save is not reported.
            throw e
        } catch (e: Throwable) {
            saving.value = false
            onSaving(false)
            // The fixed text is used only when the message is null.
            errorText.value = e.message ?: "The test couldn't be changed. Try again in a moment."
        }
    }
}
