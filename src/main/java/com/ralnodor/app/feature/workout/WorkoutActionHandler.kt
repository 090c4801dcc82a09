/*
 * Runs one of three no-argument actions chosen by kind, each casting the five stored Any arguments
 * in its own order. Kinds 0 and 1 form an ask-then-summarize pair around LivePRs.loggedKeys; the
 * remaining kind handles a tap on an exercise item.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WorkoutActionHandler(
    private val value: Any,
    private val arg1: Any,
    private val arg2: Any,
    private val arg3: Any,
    private val arg4: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val state = value as SummaryUi
                val workout = arg1 as WorkoutFull
                val loading = arg2 as MutableState<Boolean?>
                val scope = arg3 as () -> Unit
                val request = arg4 as SummaryRequest
                // Ask first while there are unlogged records for a workout not yet confirmed.
                if (state.unloggedRecords().isNotEmpty() && workout.workout.id !in LivePRs.loggedKeys) loading.value = true
                else runAndReportSummary(scope, request, state)
            }
            // Confirm path: clears the flag kind 0 set, then records the workout id so a later
            // kind 0 call for the same workout goes straight to runAndReportSummary.
            1 -> {
                val workout = value as WorkoutFull
                val loading = arg1 as MutableState<Boolean?>
                val scope = arg2 as () -> Unit
                val request = arg3 as SummaryRequest
                val state = arg4 as SummaryUi
                loading.value = false
                LivePRs.loggedKeys.add(workout.workout.id)
                runAndReportSummary(scope, request, state)
            }
            else -> {
                val editor = value as WorkoutItemEditor
                val workout = arg1 as WorkoutItemFull
                val scope = arg2 as CoroutineScope
                val loading = arg3 as MutableState<LastNote?>
                val target = arg4 as MutableState<String?>
                Haptics.click()
                // The scheduled save is cancelled and the note state cleared before target is set
                // and the coroutine launched, so the launched block is handed the new target and a
                // null note.
                editor.cancelScheduledSave()
                loading.value = null
                target.value = workout.item.id
                scope.launch(block = exerciseTapBlock(workout, editor, target, loading))
            }
        }
    }
}
