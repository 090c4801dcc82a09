/*
 * Dispatches each emitted value by kind: 0 runs the callback held in a State<() -> Unit> and
 * ignores the value, 1 writes the value into a MutableState<String?>, and any other kind merges a
 * WorkoutFull into a WorkoutItemEditor. The casts assume that target matches kind and throw
 * otherwise.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import app.data2.WorkoutFull

class SessionFlowCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as State<() -> Unit>).value.invoke()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<String?>).value = value as String?
            }
            else -> {
                val workout = value as WorkoutFull?
                val editor = target as WorkoutItemEditor
                // A null workout only marks the editor suppressed; fullWorkout keeps its old
                // value.
                if (workout == null) {
                    editor.suppressed.value = true
                    return
                }
                // Mientras haya escrituras pendientes se conserva la entrada
                // en edición en lugar de la que trae el refresco.
                val current = editor.getInput()
                val entries = workout.items
                // For example, when item 7 is being edited with 2 pending writes, item 7 takes
                // current.item and the other entries pass through unchanged.
                val merged = if (current != null &&
                    SessionWrites.pendingCount.value > 0 &&
                    entries.any { entry -> entry.item.id == editor.getItemId() }) {
                    workout.copy(items = entries.map { entry ->
                        if (entry.item.id == editor.getItemId()) entry.copy(item = current.item) else entry
                    })
                } else {
                    workout
                }
                editor.fullWorkout.value = merged
                // An item id equal to lastItemId only refreshes the sets; a new id resets the
                // inputs; an item missing from the workout suppresses the editor.
                if (entries.any { entry -> entry.item.id == editor.getItemId() }) {
                    if (editor.lastItemId != editor.getItemId()) {
                        editor.resetInputs()
                    } else {
                        editor.refreshSets()
                    }
                } else {
                    editor.suppressed.value = true
                }
            }
        }
    }
}
