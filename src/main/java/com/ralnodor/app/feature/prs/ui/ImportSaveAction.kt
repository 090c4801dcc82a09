/*
 * Saves an import plan's results in the background when invoked, reporting back through shared
 * Compose state. It skips a missing or empty plan and any call made while a save is running, then
 * calls the store and records either the added count or an error message, each with a matching
 * haptic.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.ImportPlan
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImportSaveAction(
    private val batch: ImportPlan?,
    private val scope: CoroutineScope,
    private val savingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val haptics: HapticHelper,
    private val addedState: MutableState<Int?>,
    private val textState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        val results = batch?.results ?: return
        // The saving flag doubles as a guard, so repeated taps cannot import the same results
        // twice.
        if (results.isEmpty() || savingState.value) return
        savingState.value = true
        errorState.value = null
        scope.launch {
            try {
                PerformanceStore.importResults(results)
                addedState.value = results.size
                textState.value = null
                haptics.performConfirmHaptic()
            } catch (t: CancellationException) {
                // Cancellation is rethrown so it stops the coroutine instead of showing up as a
                // save error.
                throw t
            } catch (t: Throwable) {
                errorState.value = t.message ?: "Couldn't save. Try again."
                haptics.performRejectHaptic()
            } finally {
                savingState.value = false
            }
        }
    }
}
