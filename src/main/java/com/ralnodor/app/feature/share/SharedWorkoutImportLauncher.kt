package com.ralnodor.app.feature.share

import androidx.compose.runtime.MutableState
import haptics.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SharedWorkoutImportLauncher(
    private val scope: CoroutineScope,
    private val running: MutableState<Boolean>,
    private val repository: SharedWorkout,
    private val navigator: Haptics,
    private val onFinished: () -> Unit,
    private val resultState: MutableState<SharedWorkout?>,
    private val errorState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // The flag is set before launching, so a second tap returns at once instead of starting
        // another import.
        if (running.value) return
        running.value = true
        // running is passed on as importing, and nothing here sets it back to false.
        scope.launch {
            importSharedWorkout(
                repository = repository,
                navigator = navigator,
                onFinished = onFinished,
                pendingImportName = resultState,
                importError = errorState,
                importing = running,
            )
        }
    }
}
