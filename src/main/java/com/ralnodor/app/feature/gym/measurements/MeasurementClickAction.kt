/*
 * Packs several click behaviours into one class, casting target and argument to whatever the
 * chosen variant expects, so a mismatched pairing throws ClassCastException only when clicked.
 * Variants 0, 1, 3 and 6 call target only while flag is false; 2 and 5 write a Compose state; 4
 * and 7 choose between two callbacks by flag; any other variant runs haptic feedback when flag is
 * set and then always calls argument. Variant 6 passes the hold screen from a TVHoldChoice rather
 * than the choice itself.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.ralnodor.app.data.model.UNIT_LABELS as workoutFormats
import com.ralnodor.app.feature.gym.reports.PaymentsRange
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.social.data.TVHoldChoice
import com.ralnodor.app.feature.social.data.TVScreenName

/** Shared click handler; [variant] selects which action runs. */
@Suppress("UNCHECKED_CAST")
class MeasurementClickAction(
    private val flag: Boolean,
    private val target: Any?,
    private val argument: Any?,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> if (!flag) (target as (MeasureUnits) -> Unit)(argument as MeasureUnits)
            1 -> if (!flag) (target as (PaymentsRange) -> Unit)(argument as PaymentsRange)
            2 -> {
                // A format that is one of the known workout formats clears the custom text.
                val text = if (!flag) {
                    val draft = target as SetEditorDraft
                    if (workoutFormats.any { it.first == draft.weightUnit }) "" else draft.weightUnit
                } else {
                    ""
                }
                (argument as MutableState<String>).value = text
            }
            3 -> if (!flag) (target as (Any?) -> Unit)(argument)
            4 -> {
                val callbacks = target as SessionCallbacks
                val id = argument as String
                (if (flag) callbacks.onRemove else callbacks.onAdd)(id)
            }
            5 -> {
                val state = argument as MutableState<Set<String>>
                val item = target as String
                // A new set is assigned each time: flag true removes the item, false adds it, and
                // adding an existing item leaves the set unchanged.
                state.value = if (flag) state.value - item else state.value + item
            }
            6 -> if (!flag) {
                val screen: TVScreenName? = (argument as TVHoldChoice).hold
                (target as (TVScreenName?) -> Unit)(screen)
            }
            // Both target and argument must be no-argument functions here; flag picks which one
            // runs.
            7 -> if (flag) (target as () -> Unit)() else (argument as () -> Unit)()
            else -> {
                if (flag) {
                    (target as HapticFeedback).performHapticFeedback(HapticFeedbackType(9))
                }
                (argument as () -> Unit)()
            }
        }
    }
}
