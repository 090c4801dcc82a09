package com.ralnodor.app.nav

import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import java.time.LocalDate

/**
 * App-wide handoff to the registered [WorkoutDraft], used to start editing a
 * workout that was just sent. Returns false while none is registered.
 */
object WorkoutDraftBridge {
    /**
     * Volatile so a handler set on one thread is seen by callers on other threads.
     */
    @Volatile
    var handler: WorkoutDraft? = null

    /**
     * Reads handler once, so clearing it concurrently yields false rather than a null error.
     */
    suspend fun startEditingSent(
        payload: WorkoutPayload,
        date: LocalDate,
        onDone: suspend (WorkoutPayload, LocalDate) -> Unit,
    ): Boolean = handler?.startEditingSent(payload, date, onDone) ?: false
}
