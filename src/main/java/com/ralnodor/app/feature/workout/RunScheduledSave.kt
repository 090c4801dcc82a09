package com.ralnodor.app.feature.workout

import kotlinx.coroutines.delay

// Debounced save: waits 600 ms, then commits the pending edits.
private suspend fun ExerciseEntry.runScheduledSave() {
    // Cancelling the job during this wait skips the commit entirely.
    delay(600)
    saveJob = null
    commitPending()
}
