/*
 * Click handler that runs one import of the shared workout at a time, launching
 * importSharedWorkout in the given scope with the running flag passed on as its adding state.
 */
package com.ralnodor.app.feature.share

import androidx.compose.runtime.MutableState
import haptics.Haptics
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SharedWorkoutImportLauncher(
    private val scope: CoroutineScope,
    private val running: MutableState<Boolean>,
    private val shared: SharedWorkout,
    private val haptics: Haptics,
    private val close: () -> Unit,
    private val date: MutableState<LocalDate>,
    private val error: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        if (running.value) return
        // The flag is set synchronously before launching, so repeat taps are ignored; this class
        // never clears it itself.
        running.value = true
        scope.launch {
            importSharedWorkout(
                shared = shared,
                haptics = haptics,
                close = close,
                date = date,
                failure = error,
                adding = running,
            )
        }
    }
}
