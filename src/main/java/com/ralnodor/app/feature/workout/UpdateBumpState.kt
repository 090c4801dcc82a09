/*
 * Toggles a bump on the backend, then replaces only the rows whose ref matches.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState

internal suspend fun updateBumpState(
    boardId: String,
    ref: String,
    rows: MutableState<List<WhiteboardRow>>,
    before: WhiteboardRow,
): Unit {
    val state = BlockScoreBackend.toggleBump(boardId, ref)
    rows.value = rows.value.map {
        // A null result, or a null part of it, falls back to the value from before.
        if (it.ref == ref) it.copy(
            bumps = state?.first ?: before.bumps,
            bumped = state?.second ?: before.bumped,
        ) else it
    }
}
