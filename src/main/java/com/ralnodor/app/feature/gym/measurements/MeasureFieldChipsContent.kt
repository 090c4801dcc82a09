/*
 * Draws the field picker of the measurements list at one of two levels chosen by caseIndex, with
 * fields, selectedField and onFieldSelected shared by both. Any value other than 0 lays out a
 * full-width row through D_2.a and hands it, as content, a new instance of this class with
 * caseIndex 0. That inner instance then emits one chip per field through l1.a_2.e. Each chip gets
 * a click callback built by N_2 from the field and onFieldSelected. p0 is never read at either
 * level.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.*
import I4.N_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.runtime.MutableState

/**
 * Field picker of the measurements list: [caseIndex] 0 draws one chip per field inside the
 * flow row, any other value draws the flow row itself as a list item.
 */
class MeasureFieldChipsContent(
    val fields: ArrayList<MeasureField>,
    val selectedField: MeasureField?,
    val onFieldSelected: MutableState<*>,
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
                    // Chips follow the order of fields; an empty list emits no chip, so the row
                    // stays empty.
                    for (field in fields) {
                        val label = field.label
                        // Selection is by equality with selectedField, so a null selectedField
                        // marks no chip as selected and at most the equal entries are marked.
                        val isSelected = field == selectedField
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(507337811)
                        val fieldChanged = composerImpl.g(field)
                        var onClick = composerImpl.M()
                        // The callback is rebuilt only when g reports the field as changed or M
                        // returns Composer.Empty, meaning nothing has been stored yet. Otherwise
                        // the lambda stored earlier is reused, and a new one goes to g0 only when
                        // it is rebuilt.
                        if (fieldChanged || onClick == androidx.compose.runtime.Composer.Empty) {
                            onClick = N_2(12, field, onFieldSelected)
                            composerImpl.g0(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClickFunction = onClick as () -> Unit
                        composerImpl.q(false)
                        l1.a_2.e(0, 24, composerImpl, null, label, onClickFunction, isSelected, false)
                    }
                }
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.i
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Outer level: full width first, then c_2.u with 4f and the 8f spacing. The
                    // same 8f is passed to both h.g spacing arguments of the row.
                    val modifier = m0_2.f(androidx.compose.ui.m_2.a, 1.0f)
                    val spacing = 8f
                    // The row's content is a fresh instance with caseIndex 0 built from the same
                    // three values, so both levels always see the same fields and selection.
                    androidx.compose.foundation.layout.D_2.a(
                        androidx.compose.foundation.layout.c_2.u(modifier, 4f, spacing),
                        androidx.compose.foundation.layout.h.g(spacing),
                        androidx.compose.foundation.layout.h.g(spacing),
                        0,
                        0,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            -1224547081,
                            MeasureFieldChipsContent(fields, selectedField, onFieldSelected, 0),
                            composer,
                        ),
                        composer,
                        1573302,
                        56,
                    )
                }
            }
        }
    }
}
