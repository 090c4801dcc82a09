/*
 * Takes a line's id and passes it, with the screen states and the coroutine scope, to
 * markItemDeleted, whose block removes that workout from the trash; no message is given and the
 * flag is false.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Per-line action on the Recently Deleted screen, run through the shared handler.
class RecentlyDeletedUndoHandler(
    val snackbarState: MutableState<Any?>,
    val lastDeletedState: MutableState<Any?>,
    val undoState: MutableState<Any?>,
    val listState: MutableState<Any?>,
    val scope: CoroutineScope,
) : Function1<Any?, Any> {

    override fun invoke(arg: Any?): Any {
        val id = arg as String
        markItemDeleted(scope, snackbarState, lastDeletedState, undoState, listState, id, null, false) {
            removeWorkoutFromTrash(id)
        }
        return Unit
    }
}
