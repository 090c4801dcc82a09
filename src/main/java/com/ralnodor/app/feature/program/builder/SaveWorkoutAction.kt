/*
 * Runs one of two paths chosen by kind and reads its three untyped arguments as different types on
 * each path. For kinds 0 to 2 it delegates to attemptDismiss. Otherwise, when showExercises is set
 * and a PrsActions is supplied, it first flags every lift whose non-blank input gives no positive
 * value from E0, and stops with an error haptic if any are flagged. Only after that check passes
 * does it record the changed lifts, store the inputs as the new baseline, clear focus and call
 * onDone.
 */
package com.ralnodor.app.feature.program.builder

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.ralnodor.app.data.model.LoadUnit
import app.workout.report.PrsActions
import com.ralnodor.app.feature.program.plans.LiftInputState
import com.ralnodor.app.feature.program.ui.Haptics
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope

/**
 * Kinds 0 to 2 try to dismiss the sheet; any other kind stores changed lift values
 * as records, clears focus and finishes.
 */
class SaveWorkoutAction(
    val showExercises: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val onDone: () -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 to 2 require first, second and third to be a CoroutineScope, MutableState and SheetState.
            0, 1, 2 -> attemptDismiss(showExercises, first as CoroutineScope, second as MutableState<Any?>, third as SheetState, onDone)
            else -> {
                // If showExercises is false or prs is null, nothing is checked or recorded; the
                // action only clears focus and finishes.
                if (showExercises) {
                    val prs = first as PrsActions?
                    if (prs != null) {
                        val date = LocalDate.now()
                        val plans = second as LiftInputState
                        val invalid = HashSet<String>()
                        for (name in plans.lifts) {
                            // getValue throws if a name in lifts has no entry in inputs, and below
                            // in liftDrafts.
                            val text = plans.inputs.getValue(name)
                            if (!text.isBlank()) {
                                val parsed = io.ktor.util.pipeline.i.E0(text)
                                // A null result counts as 0.0 and is flagged like zero or negative
                                // values.
                                if ((parsed ?: 0.0) <= 0.0) {
                                    invalid.add(name)
                                }
                            }
                        }
                        // Overwritten on every save, so a save that passes the check also clears
                        // flags left by an earlier failed one.
                        plans.selectedLifts.value = invalid
                        if (plans.selectedLifts.value.isNotEmpty()) {
                            Haptics.error()
                            // On failure nothing is recorded, focus is kept and onDone is not
                            // called.
                            return
                        }
                        for (name in plans.lifts) {
                            val entered = io.ktor.util.pipeline.i.E0(plans.inputs.getValue(name)) ?: continue
                            // A null saved value means there is no baseline, so the entry is
                            // recorded; otherwise a difference under 0.001, e.g. 100.0 against
                            // 100.0004, counts as unchanged.
                            val saved = io.ktor.util.pipeline.i.E0(plans.liftDrafts.value.getValue(name))
                            // Values that did not change since the last save are skipped
                            if (saved != null && abs(saved - entered) < 0.001) continue
                            // Lifts without a metric from findMetric are not recorded, yet their
                            // inputs still become the baseline below.
                            val metric = prs.findMetric(1, name) ?: continue
                            prs.recordPerformance(metric, plans.loadUnit.convert(entered, LoadUnit.Kg), date, null, null, null)
                        }
                        plans.liftDrafts.value = plans.inputs
                    }
                }
                (third as FocusManager).clearFocus()
                onDone()
            }
        }
    }
}
