/*
 * Renders the measurement history at two levels chosen by caseIndex. A non-zero value draws a
 * GymSection titled "History" whose content is a new instance with caseIndex 0 and the same
 * states. That instance emits one MeasurementItem per entry in history.rows. Units and the
 * read-only flag are read from their states on every pass. Each row's edit and delete callbacks
 * are cached per entry: edit is a CheckinCallback holding the entry, onEditState and
 * onDeleteState, and delete is an N_2 holding a Delete of the entry and onDeleteState.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.*
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.checkin.CheckinCallback as CheckinCallbacks
import com.ralnodor.app.feature.gym.ui.GymDivider
import com.ralnodor.app.feature.gym.ui.GymSection
import I4.N_2

/**
 * Measurement history: [caseIndex] 0 draws the rows inside the section, any other value
 * draws the "History" section as a list item.
 */
class MeasureHistoryContent(
    val history: MeasurementList,
    val unitsState: MutableState<*>,
    val readOnlyState: MutableState<*>,
    val onEditState: MutableState<*>,
    val onDeleteState: MutableState<*>,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ) {
        when (caseIndex) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.i
                val changed = (p2 as Number).toInt()
                // Nothing changed and the composer may skip: leave the group as it is.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val data = history
                    // Rows keep the order of history.rows; an empty list draws nothing inside the
                    // section.
                    data.rows.forEachIndexed { index, entry ->
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(2036462240)
                        // A divider is drawn only before rows after the first, so n rows get n-1
                        // dividers; for example, three rows get dividers before the second and
                        // third.
                        if (index > 0) {
                            GymDivider(0.0f, composerImpl, 0, 1)
                        }
                        composerImpl.q(false)
                        // Both values are read fresh on each pass, so a change to either state
                        // reaches every row. A state holding a value of another type throws
                        // ClassCastException here.
                        val units = unitsState.value as MeasureUnits
                        // isEditable is the negation of the read-only state; MeasurementItem
                        // receives both this flag and data.canEdit.
                        val isEditable = !(readOnlyState.value as Boolean)
                        composerImpl.W(507419928)
                        val entryChangedForEdit = composerImpl.i(entry)
                        var onClick = composerImpl.M()
                        val empty = androidx.compose.runtime.Composer.Empty
                        val deleteState = onDeleteState
                        // The edit callback is rebuilt only when i reports the entry as changed or
                        // M returns Composer.Empty; otherwise the stored one is reused.
                        if (entryChangedForEdit || onClick == empty) {
                            onClick = CheckinCallbacks(entry, onEditState, deleteState, 8)
                            composerImpl.g0(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClickFunction = onClick as () -> Unit
                        composerImpl.q(false)
                        composerImpl.W(507425985)
                        // The delete callback has its own W key and its own check on the entry, so
                        // it is cached apart from the edit callback. Both capture the same
                        // deleteState.
                        val entryChangedForDelete = composerImpl.i(entry)
                        var onDelete = composerImpl.M()
                        if (entryChangedForDelete || onDelete == empty) {
                            onDelete = N_2(13, Delete(entry), deleteState)
                            composerImpl.g0(onDelete)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onDeleteFunction = onDelete as () -> Unit
                        composerImpl.q(false)
                        MeasurementItem(
                            entry, units, data.canEdit, isEditable, onClickFunction, onDeleteFunction,
                            composerImpl, 0,
                        )
                    }
                }
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.i
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Outer level: every optional argument of the section is null or zero except
                    // the "History" title and the caseIndex 0 content.
                    GymSection(
                        null, "History", null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(
                            -1079496179,
                            MeasureHistoryContent(history, unitsState, readOnlyState, onEditState, onDeleteState, 0),
                            composer,
                        ),
                        composer, 1572912, 61,
                    )
                }
            }
        }
    }
}
