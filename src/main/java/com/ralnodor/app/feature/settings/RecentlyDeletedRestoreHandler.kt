/*
 * Handles a per-line action on the Recently Deleted screen as a one-argument function that takes
 * the line's id, and the constructor picks which action runs. The first constructor sets mode 0,
 * which restores a workout and builds a confirmation message from the line's title. The second
 * sets mode 1, which forgets a deleted account batch. Both paths pass the id and the shared
 * Compose states to markItemDeleted, along with a block that does the work.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class RecentlyDeletedRestoreHandler : Function1<Any?, Any?> {
    val mode: Int
    val snackbarState: MutableState<Any?>
    val scope: CoroutineScope
    val lastDeletedState: MutableState<Any?>
    val undoState: MutableState<Any?>
    val listState: MutableState<Any?>
    /**
     * Holds a RecentlyDeletedState in mode 0 and a MutableState in mode 1, and invoke casts it to
     * match the mode.
     */
    val deletedLines: Any

    constructor(deletedLines: RecentlyDeletedState, scope: CoroutineScope, snackbarState: MutableState<Any?>, lastDeletedState: MutableState<Any?>, undoState: MutableState<Any?>, listState: MutableState<Any?>) {
        this.mode = 0
        this.snackbarState = snackbarState
        this.scope = scope
        this.lastDeletedState = lastDeletedState
        this.undoState = undoState
        this.listState = listState
        this.deletedLines = deletedLines
    }

    constructor(snackbarState: MutableState<Any?>, scope: CoroutineScope, lastDeletedState: MutableState<Any?>, undoState: MutableState<Any?>, listState: MutableState<Any?>, deletedLines: MutableState<Any?>) {
        this.mode = 1
        this.snackbarState = snackbarState
        this.scope = scope
        this.lastDeletedState = lastDeletedState
        this.undoState = undoState
        this.listState = listState
        this.deletedLines = deletedLines
    }

    override fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> {
                val id = arg as String
                // Look up the line's title for the confirmation message; null if it is no longer listed.
                val line = (deletedLines as RecentlyDeletedState).phone.firstOrNull { it.id == id }
                // Example: a line titled Leg Day gives Restored “Leg Day”. It’s back on the
                // calendar., while an id not in the list leaves this null.
                val restored = line?.let {
                    "Restored “" + it.title + "”. It’s back on the calendar."
                }
                markItemDeleted(scope, snackbarState, lastDeletedState, undoState, listState, id, restored, true) {
                    restoreWorkout(id)
                }
            }
            else -> {
                val id = arg as String
                markItemDeleted(scope, lastDeletedState, undoState, listState, deletedLines as MutableState<Any?>, id, null, false) {
                    forgetBatch(id, snackbarState as MutableState<List<com.ralnodor.app.data.trash.DeletedAccountBatch>?>)
                }
            }
        }
        return Unit
    }
}
