/*
 * Draws three pieces of the program builder from a single class that implements a three-argument
 * function and picks its body by kind. Kind 0 draws a tappable date bar for a workout, kind 1
 * draws a weight field in a row, and any other kind draws a set table with one row per set. The
 * three constructor slots are cast to different types in each kind. Click and change handlers are
 * read back from the composer and rebuilt only when their inputs change.
 */
package com.ralnodor.app.feature.program.builder

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.toLocalDate
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.WorkoutSection
import com.ralnodor.app.feature.gym.desk.DeskActionHandler
import com.ralnodor.app.feature.program.ui.PlainTextField
import com.ralnodor.app.feature.program.ui.EmptyState
import com.ralnodor.app.ui.components.ClickModifiers
import icons.AppIcons
import outlines.ComposeOutlines
import app.theme.AppColors
import app.theme.ColorSchemes
import app.theme.FontStyles
import theme.Spacing
import app.theme.TypeScale
import java.util.Locale
import kotlin.reflect.KFunction

/**
 * Kind 0 expects BuilderActions, AppColors and WorkoutEntity in primary, secondary and tertiary.
 * Kind 1 expects SetEditorDraft, a one-argument callback and a ComposableLambda. Other kinds
 * expect WorkoutSection, SetEditorDraft and a one-argument callback. If a slot holds any other
 * type, the cast throws ClassCastException.
 */
class BuilderSectionContent(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changedFlag: Any?) {
        // Any kind other than 0 or 1, such as 2 or -1, falls through to the set-table body.
        when (kind) {
            0 -> {
                val w = scope as RowScope
                val it = composer as androidx.compose.runtime.i
                val p2 = (changedFlag as Number).toInt()
                // The body is skipped, with only Q() called, when the flag masked with 0x11 equals
                // 16 and D() returns true. A flag of 16 can skip, but 17 never does.
                if ((p2 and 0x11) == 16 && (it as androidx.compose.runtime.m_2).D()) {
                    (it as androidx.compose.runtime.m_2).Q()
                } else {
                    val base = androidx.compose.ui.m_2.a
                    val barModifier = m0_2.b(base, 0.0f, 44f, 1)
                    val composerImpl = it as androidx.compose.runtime.m_2
                    // The handler lookup must stay between this W call and the q(false) call
                    // below.
                    composerImpl.W(1181374096)
                    val actions = primary as BuilderActions
                    val actionsChanged = composerImpl.i(actions)
                    var onClick = composerImpl.M()
                    // A new click handler is built and stored only when actions changed or the
                    // value read back equals Composer.Empty; otherwise the stored handler is reused.
                    if (actionsChanged || onClick == androidx.compose.runtime.Composer.Empty) {
                        // The stored value is later cast to KFunction and then to Function0, so
                        // pickDateRef must return a reference that takes no arguments.
                        onClick = pickDateRef(actions)
                        composerImpl.g0(onClick)
                    }
                    val function = onClick as KFunction<*>
                    composerImpl.q(false)
                    val rowModifier = androidx.compose.foundation.layout.c_2.v(
                        ClickModifiers.tappable(barModifier, function as Function0<Unit>, false, 7), 8f, 0.0f, 2)
                    val alignment = androidx.compose.ui.Alignment.CenterVertically
                    val measurePolicy = h0_2.b(androidx.compose.foundation.layout.h.g(4f), alignment, composerImpl, 54)
                    // P is read before the node is set up, because the value is compared with M()
                    // further down.
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composerImpl, rowModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    // When O is true, m(factory) runs. Otherwise j0() runs instead.
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // setKeyHash is called only when O is true or when the stored value differs
                    // from keyHash.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposeOutlines.setKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                    val icon = AppIcons.dateIcon()
                    val colors = secondary as AppColors
                    val iconModifier = m0_2.o(base, 14f)
                    // The icon and the date text both take colors.accent, which comes from
                    // secondary.
                    androidx.compose.material3.O_2.a(432, 0, colors.accent, composerImpl, iconModifier, icon, null)
                    val headerDate = tertiary as WorkoutEntity
                    // The day is first converted to a LocalDate, so the header text always follows
                    // shortDateFormatter.
                    val dateText = toLocalDate(headerDate.date).format(shortDateFormatter)
                    val style = FontStyles.withWeight(TypeScale.caption, androidx.compose.ui.text.font.FontWeight.W600)
                    O0_2.b(dateText, null, colors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 65530)
                    // q(true) runs only after the icon and the text, so both are emitted before
                    // it.
                    composerImpl.q(true)
                }
            }
            1 -> {
                val w = scope as RowScope
                val it = composer as androidx.compose.runtime.i
                val p2 = (changedFlag as Number).toInt()
                // When p2 masked with 6 is zero, bit 4 is added if g(w) is true, and bit 2
                // otherwise. For p2 = 16 with g false, dirty is 18, and 18 and 0x13 equals 18, so
                // Q() may skip the body. For p2 = 0 with g true, dirty is 4 and the body runs.
                val dirty = if ((p2 and 6) == 0) p2 or (if ((it as androidx.compose.runtime.m_2).g(w)) 4 else 2) else p2
                if ((dirty and 0x13) == 18 && (it as androidx.compose.runtime.m_2).D()) {
                    (it as androidx.compose.runtime.m_2).Q()
                } else {
                    val smallLabel = TypeScale.smallLabel
                    val colors = ColorSchemes.localColors
                    val composerImpl = it as androidx.compose.runtime.m_2
                    // The label colour is read through l(colors), so it follows the local colour
                    // scheme rather than secondary.
                    O0_2.b("Men", null, (composerImpl.l(colors) as AppColors).secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smallLabel, it, 6, 0, 65530)
                    val ms = primary as SetEditorDraft
                    val st = ms.weightText
                    composerImpl.W(-1807454553)
                    val onWeight = secondary as Function1<Any?, Unit>
                    // The handler is rebuilt when either the callback or the draft reports a
                    // change.
                    val changed = composerImpl.g(onWeight) or composerImpl.i(ms)
                    var onWeightChange = composerImpl.M()
                    if (changed || onWeightChange == androidx.compose.runtime.Composer.Empty) {
                        onWeightChange = ExerciseFieldUpdater(ms, onWeight, 10)
                        composerImpl.g0(onWeightChange)
                    }
                    val function = onWeightChange as Function1<Any?, Unit>
                    composerImpl.q(false)
                    PlainTextField(st, function, "Weight",
                        androidx.compose.foundation.layout.c_2.x(w.a(androidx.compose.ui.m_2.a, true),
                            Spacing.fieldGap, 0.0f, 0.0f, 0.0f, 14), 9, false, null, 6, 0L, composerImpl, 24960, 352)
                    (tertiary as androidx.compose.runtime.internal.ComposableLambda).invoke(composerImpl, 6)
                }
            }
            else -> {
                val w = scope as androidx.compose.foundation.layout.ColumnScope
                val it = composer as androidx.compose.runtime.i
                val p2 = (changedFlag as Number).toInt()
                if ((p2 and 0x11) == 16 && (it as androidx.compose.runtime.m_2).D()) {
                    (it as androidx.compose.runtime.m_2).Q()
                } else {
                    val section = primary as WorkoutSection
                    val mountainGroup = secondary as SetEditorDraft
                    // The note column shows only for the Main section with Percentage or Weighted
                    // mode. Any other section, or any other mode, hides it.
                    val showAttachedNote = section == WorkoutSection.Main && (mountainGroup.weightMode == WeightMode.Percentage || mountainGroup.weightMode == WeightMode.Weighted)
                    // Locale.ROOT keeps the uppercasing independent of the device locale, so "kg"
                    // always becomes "KG".
                    SetTable.header(0, it, if (mountainGroup.weightMode == WeightMode.Percentage) "% OF MAX" else mountainGroup.weightUnit.uppercase(Locale.ROOT), showAttachedNote)
                    // First filled-in values serve as placeholders for the empty rows
                    val hintNote = mountainGroup.setRows.find { !it.toFailure && it.reps.isNotEmpty() }?.reps ?: "–"
                    // In Percentage mode the hint comes from percent, otherwise from weight.
                    // Unlike hintNote, this hint does not skip toFailure rows.
                    val hintWeight = mountainGroup.setRows.map { if (mountainGroup.weightMode == WeightMode.Percentage) it.percent else it.weight }.firstOrNull { it.isNotEmpty() } ?: "–"
                    // EmptyState is called before every row, and the same two hints are passed to
                    // every row.
                    for ((i, s) in mountainGroup.setRows.withIndex()) {
                        EmptyState(it, 0)
                        val isPercent = mountainGroup.weightMode == WeightMode.Percentage
                        val composerImpl = it as androidx.compose.runtime.m_2
                        composerImpl.W(-1807314493)
                        val onSetChange = tertiary as Function1<Any?, Unit>
                        // The index takes part in the change check, so a handler built for one
                        // index is never reused for another.
                        val changed = composerImpl.g(onSetChange) or composerImpl.i(mountainGroup) or composerImpl.e(i)
                        var onRowChange = composerImpl.M()
                        if (changed || onRowChange == androidx.compose.runtime.Composer.Empty) {
                            // The handler captures index i, so edits reach onSetChange together
                            // with the row they came from.
                            onRowChange = DeskActionHandler(mountainGroup, i, 1, onSetChange)
                            composerImpl.g0(onRowChange)
                        }
                        val function = onRowChange as Function1<Any?, Unit>
                        composerImpl.q(false)
                        SetTable.row(i, s, showAttachedNote, isPercent, mountainGroup.weightUnit, hintNote, hintWeight, function, composerImpl, 0)
                    }
                }
            }
        }
    }
}
