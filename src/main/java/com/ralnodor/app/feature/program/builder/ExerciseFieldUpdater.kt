/*
 * Maps a numeric field code to one SetEditorDraft property and hands an updated copy of the draft,
 * never the original, to emitDraft together with onUpdate. Because the class is itself an (Any?)
 * -> Unit, an instance can be passed wherever a plain value callback is expected, with the draft,
 * sink and code fixed at construction.
 */
package com.ralnodor.app.feature.program.builder

import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WeightMode

/** Applies one edited field, chosen by [kind], to [state] and passes the result to [onUpdate]. */
class ExerciseFieldUpdater(
    val state: SetEditorDraft,
    val onUpdate: (SetEditorDraft) -> Unit,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * The type of value must match kind (String, Int, Boolean or an enum); a mismatch throws
     * ClassCastException. Every branch hands its copy through emitDraft rather than to
     * onUpdate directly.
     */
    override fun invoke(value: Any?) {
        // Codes 0 to 16 each select one property; any other code, negative ones included, falls to
        // the else branch and writes restSeconds.
        when (kind) {
            0 -> {
                val cleaned = (value as String).trim()
                // Blank or whitespace-only input is ignored, so weightUnit keeps its old value;
                // otherwise the trimmed text is cut to at most 12 characters, e.g. "
                // kilograms-per-arm " becomes "kilograms-pe".
                if (cleaned.isNotEmpty()) emitDraft(onUpdate, state.copy(weightUnit = cleaned.take(12)))
            }
            1 -> emitDraft(onUpdate, state.copy(sets = value as Int))
            2 -> {
                val show = value as Boolean
                emitDraft(
                    onUpdate,
                    state.copy(
                        varyBySet = show,
                        // Rows still at their defaults are dropped when sets get shown
                        setRows = if (show && state.setRows.all { it == SetRowDraft() }) emptyList() else state.setRows
                    )
                )
            }
            3 -> {
                if (value as Boolean) {
                    // Enabling the range seeds reps with 8 when it is not positive and forces
                    // repsTop above reps: reps 0 and repsTop 5 give 8 and 10, while reps 10 and
                    // repsTop 12 stay 10 and 12.
                    val base = state.reps.takeIf { it > 0 } ?: 8
                    emitDraft(
                        onUpdate,
                        state.copy(
                            rangeEnabled = true,
                            reps = base,
                            repsTop = state.repsTop.takeIf { it > base } ?: base + 2
                        )
                    )
                } else {
                    // Turning the range off clears only the flag; reps and repsTop keep their
                    // values for a later re-enable.
                    emitDraft(onUpdate, state.copy(rangeEnabled = false))
                }
            }
            4 -> emitDraft(onUpdate, state.copy(reps = value as Int))
            5 -> emitDraft(onUpdate, state.copy(repsTop = value as Int))
            6 -> emitDraft(onUpdate, state.copy(durationSeconds = value as Int))
            7 -> emitDraft(onUpdate, state.copy(repsMode = value as RepsMode))
            8 -> emitDraft(onUpdate, state.copy(restEnabled = value as Boolean))
            9 -> emitDraft(onUpdate, state.copy(weightMode = value as WeightMode))
            10 -> emitDraft(onUpdate, state.copy(weightText = value as String))
            11 -> emitDraft(onUpdate, state.copy(notes = value as String))
            12 -> emitDraft(onUpdate, state.copy(weightText = value as String))
            13 -> emitDraft(onUpdate, state.copy(weightWomenText = value as String))
            14 -> emitDraft(onUpdate, state.copy(weightUnit = value as String))
            15 -> emitDraft(onUpdate, state.copy(percentText = value as String))
            16 -> emitDraft(onUpdate, state.copy(splitsRx = value as Boolean))
            else -> emitDraft(onUpdate, state.copy(restSeconds = value as Int))
        }
    }
}
