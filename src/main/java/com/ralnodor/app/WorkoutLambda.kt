/*
 * Acts as a three-argument function whose invoke casts its untyped fields according to kind and
 * emits one of four Compose bodies: kind 0 builds a picker with remembered callbacks, kind 1 a row
 * of preset, exact and clear amount buttons, kind 2 a gym section, and any other kind a workout
 * row inside a RowScope. Each field means something different per kind: count gates picker
 * actions, sets the exact amount, passes a section total or counts exercises. owner is a
 * WorkoutFull, DeskSettings, GymDuesPeriod or AppColors, and items is an ArrayList, a
 * SnapshotStateList of Int, an ArrayList or a WorkoutEntity. state is a MutableState of Boolean or
 * String, AppColors or a String, and a mismatched type fails its cast when invoke runs.
 */
package com.ralnodor.app

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.runtime.MutableState
import app.common.StateLambda
import helpers.ComposeHelpers as ComposeOutlines
import app.data2.WorkoutFull
import app.gym.model.GymDuesPeriod
import app.icons.ActionIcons
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.ui.components.ActionButton
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.calendar.CalendarSectionContent3
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.desk.AmountChipAction
import com.ralnodor.app.feature.gym.desk.DeskSettings
import com.ralnodor.app.feature.program.picker.CategoryPickerState
import com.ralnodor.app.feature.program.picker.PickerCallbacks
import com.ralnodor.app.feature.program.picker.PickerContent
import com.ralnodor.app.feature.program.picker.PickerSearchResults

// Composable bodies chosen by kind: picker content, desk amount chips, section header and workout list row.
@Suppress("UNCHECKED_CAST")
class WorkoutLambda(@JvmField val count: Int, @JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val items: Any?, @JvmField val state: Any?) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Reorders its arguments into the primary constructor. Because items must already be an
     * ArrayList, it fits only kinds 0 and 2; kind 1 casts items to a SnapshotStateList and the row
     * kind casts it to a WorkoutEntity.
     */
    constructor(owner: Any?, count: Int, items: ArrayList<*>, state: Any?, kind: Int) : this(count, kind, owner, items, state)

    /**
     * receiver is read only by the row kind, where it must be a RowScope; in every kind
     * composerValue must cast to i and changedValue to a Number.
     */
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?) {
        when (kind) {
            0 -> {
                val composer = composerValue as androidx.compose.runtime.i
                val changed = (changedValue as Number).toInt()
                // Only Q() runs and the body is skipped when changed masked by 0x11 equals 16 and
                // D() is true. Changed 16 gives 16 and can skip, while changed 17 gives 17 and
                // always composes; kinds 1 and 2 use the same test.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val mode = PickerMode.Main
                    val workout = owner as WorkoutFull?
                    val actionsEnabled = workout != null && count > 0
                    val searchResults = PickerSearchResults(emptyList(), emptyList())
                    // state must be an MutableState holding a Boolean, and items must be an ArrayList. Any
                    // other type fails the cast.
                    val hasPresetTags = (state as MutableState<Any?>).value as Boolean
                    val recentItems = items as ArrayList<*>
                    val pickerState = CategoryPickerState(mode, true, actionsEnabled, "", searchResults, recentItems, hasPresetTags, null)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-111286698)
                    // These ten callbacks take no inputs, so each is created only when its slot
                    // still holds Composer.Empty, stored with g0, and reused on later passes.
                    var remembered: Any? = composerImpl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (remembered === empty) {
                        remembered = IndexedAction(14)
                        composerImpl.g0(remembered)
                    }
                    val firstAction = remembered as Function0<Unit>
                    // Each later slot is read through h with its own key and then checked against
                    // Composer.Empty. IndexedAction values are cast to Function0 and
                    // CaseDispatchFunction values to Function1, so each slot must keep the
                    // callback type it was first given.
                    remembered = com.stripe.bbpos.bbdevice.v.h(-111285514, composerImpl, false)
                    if (remembered === empty) {
                        remembered = CaseDispatchFunction(12)
                        composerImpl.g0(remembered)
                    }
                    val firstValueAction = remembered as Function1<Any?, Unit>
                    remembered = com.stripe.bbpos.bbdevice.v.h(-111284298, composerImpl, false)
                    if (remembered === empty) {
                        remembered = IndexedAction(15)
                        composerImpl.g0(remembered)
                    }
                    val secondAction = remembered as Function0<Unit>
                    remembered = com.stripe.bbpos.bbdevice.v.h(-111283114, composerImpl, false)
                    if (remembered === empty) {
                        remembered = CaseDispatchFunction(13)
                        composerImpl.g0(remembered)
                    }
                    val secondValueAction = remembered as Function1<Any?, Unit>
                    remembered = com.stripe.bbpos.bbdevice.v.h(-111281930, composerImpl, false)
                    if (remembered === empty) {
                        remembered = IndexedAction(16)
                        composerImpl.g0(remembered)
                    }
                    val thirdAction = remembered as Function0<Unit>
                    remembered = com.stripe.bbpos.bbdevice.v.h(-111280842, composerImpl, false)
                    if (remembered === empty) {
                        remembered = IndexedAction(17)
                        composerImpl.g0(remembered)
                    }
                    val fourthAction = remembered as Function0<Unit>
                    remembered = com.stripe.bbpos.bbdevice.v.h(-111279530, composerImpl, false)
                    if (remembered === empty) {
                        remembered = IndexedAction(18)
                        composerImpl.g0(remembered)
                    }
                    val fifthAction = remembered as Function0<Unit>
                    remembered = com.stripe.bbpos.bbdevice.v.h(-111278410, composerImpl, false)
                    if (remembered === empty) {
                        remembered = CaseDispatchFunction(14)
                        composerImpl.g0(remembered)
                    }
                    val thirdValueAction = remembered as Function1<Any?, Unit>
                    remembered = com.stripe.bbpos.bbdevice.v.h(-111277258, composerImpl, false)
                    if (remembered === empty) {
                        remembered = IndexedAction(19)
                        composerImpl.g0(remembered)
                    }
                    val sixthAction = remembered as Function0<Unit>
                    remembered = com.stripe.bbpos.bbdevice.v.h(-111276202, composerImpl, false)
                    if (remembered === empty) {
                        remembered = CaseDispatchFunction(15)
                        composerImpl.g0(remembered)
                    }
                    val fourthValueAction = remembered as Function1<Any?, Unit>
                    composerImpl.q(false)
                    // Unlike the ten remembered callbacks, entryAction and the two desk actions
                    // are built anew on every composing pass without a Composer.Empty check.
                    // entryAction captures the current workout, which may be null.
                    val entryAction = PickerEntryAction(workout, 0)
                    val slot = PickerSheet.defaultLayer
                    val firstDeskAction = IndexedAction(22) as () -> Unit
                    val secondDeskAction = IndexedAction(23) as () -> Unit
                    // PickerCallbacks takes its fourteen arguments by position, so the callbacks
                    // must stay in this exact order to reach the right handlers.
                    androidx.compose.runtime.drawComposable(composerImpl, 8) { PickerContent(pickerState,
                            PickerCallbacks(firstAction, firstValueAction, secondAction, secondValueAction, thirdAction,
                            fourthAction, fifthAction, thirdValueAction, sixthAction, fourthValueAction, entryAction, slot,
                            firstDeskAction, secondDeskAction), null) }
                }
            }
            1 -> {
                val composer = composerValue as androidx.compose.runtime.i
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-1125931904)
                    val us = (owner as DeskSettings).isUs
                    // US settings get six presets. Other settings get seven, with 200 added
                    // between 100 and 500.
                    val presets = if (us) listOf(100, 500, 1000, 2000, 5000, 10000) else listOf(100, 200, 500, 1000, 2000, 5000, 10000)
                    val empty = androidx.compose.runtime.Composer.Empty
                    val amount = items as androidx.compose.runtime.snapshots.SnapshotStateList<Int>
                    val label = state as MutableState<Any?>
                    // Each loop pass wraps its button in its own W and q pair with the same key,
                    // so every preset keeps a separate remembered AmountChipAction built with
                    // final argument 0; the Exact button below passes 1.
                    for (cents in presets) {
                        // The label uses integer division by 100, so 100 shows $1 and 10000 shows
                        // $100.
                        val text = "\$" + cents / 100
                        composerImpl.W(-510393752)
                        val inputsChanged = composerImpl.g(amount) or composerImpl.e(cents) or composerImpl.g(label)
                        var onClick: Any? = composerImpl.M()
                        // The callback is rebuilt when amount, cents or label changed, or when the
                        // slot still holds Composer.Empty. Otherwise the stored instance is reused.
                        if (inputsChanged || onClick === empty) {
                            onClick = AmountChipAction(amount, cents, label, 0)
                            composerImpl.g0(onClick)
                        }
                        val presetAction = onClick as Function0<Unit>
                        composerImpl.q(false)
                        ActionButton(48, 24, composerImpl, null, text, presetAction, false, false)
                    }
                    composerImpl.q(false)
                    composerImpl.W(-1125915314)
                    val stateChanged = composerImpl.g(amount) or composerImpl.g(label)
                    // The Exact button passes count as its amount, so a change in count rebuilds
                    // its callback, as do changes to amount or label.
                    val exact = count
                    val exactChanged = stateChanged or composerImpl.e(exact)
                    var onExact: Any? = composerImpl.M()
                    if (exactChanged || onExact === empty) {
                        onExact = AmountChipAction(amount, exact, label, 1)
                        composerImpl.g0(onExact)
                    }
                    val exactAction = onExact as Function0<Unit>
                    composerImpl.q(false)
                    ActionButton(54, 24, composerImpl, null, "Exact", exactAction, false, false)
                    // Clear appears only while label holds a non-empty String. label must hold a
                    // String here, or the cast fails.
                    if ((label.value as String).length > 0) {
                        composerImpl.W(-1125905473)
                        // Clear's callback captures only amount and label, so those two alone are
                        // checked before reuse.
                        val clearChanged = composerImpl.g(amount) or composerImpl.g(label)
                        var onClear: Any? = composerImpl.M()
                        if (clearChanged || onClear === empty) {
                            onClear = StateLambda(10, amount, label)
                            composerImpl.g0(onClear)
                        }
                        val clearAction = onClear as Function0<Unit>
                        composerImpl.q(false)
                        ActionButton(54, 24, composerImpl, null, "Clear", clearAction, false, false)
                    }
                }
            }
            2 -> {
                val composer = composerValue as androidx.compose.runtime.i
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The section title comes from the period's displayName. rows, count as total
                    // and colors go to CalendarSectionContent3, which is passed to GymSection as
                    // its content through f_2.c.
                    val title = (owner as GymDuesPeriod).displayName()
                    val rows = items as ArrayList<*>
                    val total = count
                    val colors = state as AppColors
                    com.ralnodor.app.feature.gym.ui.GymUiComponents.GymSection(null, title, null, null, 0L, null,
                            androidx.compose.runtime.internal.f_2.c(111288754,
                            CalendarSectionContent3(total, rows, colors), composer), composer, 1572864, 61)
                }
            }
            else -> {
                val rowScope = receiver as RowScope
                val composer = composerValue as androidx.compose.runtime.i
                val changed = (changedValue as Number).toInt()
                // If changed has no bits of 6 set, 4 is added when g(rowScope) is true and 2 when
                // it is false. The body then skips when that value masked by 0x13 is 18 and D() is
                // true. For changed 16, g false gives 18 and can skip, while g true gives 20,
                // which masks to 16 and composes.
                if (((if ((changed and 6) == 0) changed or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
                        else changed) and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val modifierCompanion = androidx.compose.ui.m_2.a
                    val weighted = rowScope.a(modifierCompanion, true)
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.g(2),
                            androidx.compose.ui.Alignment.Start, composer, 6)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, weighted)
                    val constructor = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    // When O is true the node is made with the g_2.b constructor; otherwise j0 is
                    // called. The O calls after this then pass the column policy, the local map
                    // and the materialized modifier with their matching g_2 fields.
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // updateCompositeKeyHash runs only when O is true or the value read by M
                    // differs from keyHash, so an unchanged key hash is not applied again.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val title = (items as WorkoutEntity).title
                    // An empty title falls back to "Untitled workout"; a title made only of spaces
                    // is kept as it is.
                    val displayTitle = if (title.length == 0) "Untitled workout" else title
                    val titleStyle = FontStyles.withFontWeight(TypeScale.bodySmall, androidx.compose.ui.text.font.FontWeight.W700)
                    val colors = owner as AppColors
                    O0_2.b(displayTitle, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            titleStyle, composer, 0, 3072, 57338)
                    // A count of 1 gives "1 exercise", and any other count, including 0, gives the
                    // plural, so 3 becomes "3 exercises".
                    val exercises = if (count == 1) "1 exercise" else CalendarUtils.concatIntString(count, " exercises")
                    // state must be a String here. The call receives a new StringBuilder, the
                    // state string, a middle-dot separator and the exercise phrase.
                    val subtitle = androidx.fragment.app.w.u(StringBuilder(), state as String, " \u00b7 ", exercises)
                    val subtitleStyle = TypeScale.labelMedium
                    O0_2.b(subtitle, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            subtitleStyle, composer, 0, 0, 65530)
                    composerImpl.q(true)
                    val icon = ActionIcons.rowTrailing()
                    // The trailing icon is tinted from the same textSecondary colour as the
                    // subtitle, passed through y.b with 0.7F.
                    androidx.compose.material3.O_2.a(432, 0, androidx.compose.ui.graphics.y.b(0.7F, colors.textSecondary), composer,
                            m0_2.o(modifierCompanion, 18), icon, null)
                }
            }
        }
    }
}
