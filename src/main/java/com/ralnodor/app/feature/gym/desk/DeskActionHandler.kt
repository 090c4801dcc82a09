/*
 * Turns one of four index-bound actions into a single-argument callback. The mode fixes how
 * target, index and argument are read when the callback is invoked with a value. Mode 0 edits a
 * snapshot list of cart lines. Mode 1 rebuilds a set editor draft and hands it to emitDraft. Mode
 * 2 loads HTML into a web view, and any other mode sends text to one of two handlers.
 */
package com.ralnodor.app.feature.gym.desk

import android.webkit.WebView
import androidx.compose.runtime.h
import androidx.compose.runtime.i
import com.ralnodor.app.feature.program.builder.emitDraft
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.builder.SetRowDraft
import com.ralnodor.app.feature.workout.WorkoutScreenActions

/**
 * Index-bound callback. Mode 0 updates the quantity of a cart line, mode 1 replaces a set
 * of a set editor draft, mode 2 loads HTML into a web view once per index and mode 3
 * forwards text to the left or right handler.
 */
class DeskActionHandler(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val mode: Int,
    @JvmField val argument: Any?,
) : Function1<Any?, Unit> {

    /**
     * Builds a mode 2 action: html becomes the target and the int state holding the last loaded
     * index becomes the argument.
     */
    constructor(
        index: Int,
        html: String,
        lastLoaded: androidx.compose.runtime.MutableIntState,
    ) : this(html, index, 2, lastLoaded)

    /**
     * Builds a mode 3 action: side becomes the target and the handlers become the argument.
     */
    constructor(
        side: String,
        handlers: WorkoutScreenActions,
        index: Int,
    ) : this(side, index, 3, handlers)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val quantity = value as Int
                val lines = target as androidx.compose.runtime.snapshots.SnapshotStateList<CartLine>
                // A quantity of zero or below removes the line at index instead of storing it, so
                // passing 0 deletes the line.
                if (quantity <= 0) {
                    lines.removeAt(index)
                } else {
                    // The argument is the line as it was; only its quantity is replaced in the
                    // copy.
                    lines.set(index, (argument as CartLine).copy(quantity = quantity))
                }
            }
            1 -> {
                val changed = value as SetRowDraft
                val draft = target as SetEditorDraft
                val sets = draft.setRows.toMutableList().apply {
                    // index must lie within draft.setRows.
                    this.set(index, changed)
                }
                val updated = draft.copy(setRows = sets)
                // The caller gets a new draft object with a new list, and the old draft's rows are
                // left as they were.
                emitDraft(argument as (SetEditorDraft) -> Unit, updated)
            }
            2 -> {
                val view = value as WebView
                val lastLoaded = argument as androidx.compose.runtime.MutableIntState
                // The index is recorded before loading, so a second call for the same index leaves
                // the view unchanged.
                if (lastLoaded.h() != index) {
                    lastLoaded.i(index)
                    view.loadDataWithBaseURL("https://app.example", target as String, "text/html", "utf-8", null)
                }
            }
            else -> {
                val text = value as String
                // Any side other than exactly "Left" goes to onRight.
                val isLeft = (target as String) == "Left"
                val handlers = argument as WorkoutScreenActions
                (if (isLeft) handlers.onLeft else handlers.onRight).invoke(index, text)
            }
        }
    }
}
