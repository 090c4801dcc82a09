/*
 * Builds the bottom sheet for editing a workout item's sets, plus the small form pieces it uses: a
 * number stepper, a caption, a per-set row card, a toggle card and a unit drop-down.
 * workoutItemSheet keeps two drafts per item id, the original and a working copy, and compares
 * them to decide whether closing needs a discard prompt. It hands the working draft to the sheet
 * content. setEditorSheet lays out the fields for one draft and sends every edit upward through
 * onChange. emitDraft normalises a draft's set count and per-set rows before passing it to
 * onChange. Each composable checks its parameters against changedFlags, three bits per parameter,
 * and ends by storing a lambda that holds its own arguments.
 */
package com.ralnodor.app.feature.program.builder

import androidx.compose.ui.text.a
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.O0_2
import androidx.compose.runtime.MutableState

import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.WorkoutSection
import com.ralnodor.app.data.model.UNIT_LABELS
import com.ralnodor.app.feature.calendar.FieldContent
import com.ralnodor.app.feature.calendar.ScreenContentComposable as ItemSheetRestart
import com.ralnodor.app.feature.calendar.ClickAction as RunCallback
import com.ralnodor.app.feature.calendar.CalendarSlotLambda as SetEditorContentRestart
import com.ralnodor.app.feature.calendar.CalendarUtils as TextJoin
import com.ralnodor.app.feature.calendar.UnitMenuContent
import com.ralnodor.app.feature.gym.desk.ItemSheetContent
import com.ralnodor.app.feature.gym.desk.DayWorkoutState as SheetValueGuard
import com.ralnodor.app.feature.gym.reports.DragHandleContent
import com.ralnodor.app.feature.gym.reports.StateAction
import com.ralnodor.app.feature.gym.schedule.ScheduleComposeLambda as UnitPickerRestart
import com.ralnodor.app.feature.gym.screens.SetRowContent
import com.ralnodor.app.feature.gym.screens.WeightFieldContent
import com.ralnodor.app.feature.gym.ui.GymActionLambda as LabelRestart
import widgets.DialogAction
import com.ralnodor.app.feature.program.ui.EditorComponents
import com.ralnodor.app.ui.components.SheetComponents

import icons.AppIcons
import outline.ComposeOutlines
import app.data2.WorkoutItemFull as WorkoutItemWithSets
import app.theme.AppColors
import theme.AppShapes
import theme.AppTypography
import theme.Spacing
import theme.TextStyles
import theme.ThemeLocals
import units.TextUnits

import java.util.Locale

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

val sizeXSmall = 52f

val sizeSmall = 34f

val sizeMedium = 64f

val sizeLarge = 84f

/**
 * setEditorSheet calls inputAllowed with the draft's weight unit and casts the result to Boolean.
 * For a Weighted draft, true gives the "Weight" label with the weightUnit trailing, and false
 * gives "Output" with a draft trailing.
 */
val inputAllowed = MappingFunction(1)

/**
 * Shows a labelled number card for count within range, with step passed to the stepper content. In
 * changedFlags each parameter owns three bits from bit 1 upward, so label has 6, count 0x30, range
 * 0x180, selected 0xc00 and onChange 0x6000. Value 8 in defaultFlags marks selected as left out.
 */
@JvmName("repsRangeField")
fun stepperField(label: String, count: Int, range: IntRange, selected: Int, onChange: (Int) -> Unit, composer: androidx.compose.runtime.i, changedFlags: Int, defaultFlags: Int) {
  val composerImpl = composer as androidx.compose.runtime.m_2
  composerImpl.Y(-1882324574)
  // A zero slot in changedFlags is filled from a check on the value. A true check gives the higher
  // value (4, 32, 256, 2048, 16384) and a false one the lower (2, 16, 128, 1024, 8192). A non-zero
  // slot is kept as the caller gave it.
  var dirty = if ((changedFlags and 6) == 0) (if (composerImpl.g(label)) 4 else 2) or changedFlags else changedFlags
  if ((changedFlags and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.e(count)) 32 else 16)
  }
  if ((changedFlags and 0x180) == 0) {
    dirty = dirty or (if (composerImpl.i(range)) 256 else 128)
  }
  val stepDefaulted = defaultFlags and 8
  // A left-out selected sets both bits of its slot, so no check is made on it.
  if (stepDefaulted != 0) {
    dirty = dirty or 0xc00
  } else if ((changedFlags and 0xc00) == 0) {
    dirty = dirty or (if (composerImpl.e(selected)) 2048 else 1024)
  }
  val dirtyCheck = if ((changedFlags and 0x6000) == 0) dirty or (if (composerImpl.i(onChange)) 16384 else 8192) else dirty
  var step = selected
  // 0x2493 is 9363. Equality with 9362 needs bit 0 clear and every slot holding its lower value
  // (2+16+128+1024+8192). Only then, and only if D() is also true, is the body passed over.
  if ((dirtyCheck and 0x2493) == 9362 && composerImpl.D()) {
    composerImpl.Q()
  } else {
    // The step defaults to 1 when the caller leaves it out
    if (stepDefaulted != 0) {
      step = 1
    }
    val colors = composerImpl.l(ThemeLocals.LocalColors) as AppColors
    composerImpl.W(339624305)
    // The text state is created once, from count at first composition, so later changes to count
    // never overwrite it. The shownText check below keeps the two in step.
    var textHolder = composerImpl.M()
    if (textHolder === androidx.compose.runtime.Composer.Empty) {
      textHolder = androidx.compose.runtime.c_2.C(count.toString())
      composerImpl.g0(textHolder)
    }
    val textState = textHolder as MutableState<Any?>
    composerImpl.q(false)
    val parsed = (textState.value as String).toIntOrNull()
    // A blank or unparseable text counts as 0. With count 5, typed "05" parses to 5 and stays as
    // typed. If count becomes 6, the field shows "6". With count 0, a cleared field stays blank
    // instead of showing "0".
    val shownText = if ((parsed ?: 0) == count) textState.value as String else count.toString()
    EditorComponents.card(384, 3, composerImpl,
      androidx.compose.runtime.internal.f_2.c(258530721, NumberStepperContent(colors, label, shownText, onChange, range, count, step, textState),
        composerImpl), null, null)
  }
  val endRestartGroup = composerImpl.u()
  if (endRestartGroup != null) {
    // The stored lambda receives step rather than selected. A left-out value therefore travels on
    // as 1, together with the original defaultFlags.
    endRestartGroup.d = RangeLambda(label, count, range, step, onChange, changedFlags, defaultFlags)
  }
}

/**
 * Draws a caption card using the label typography at FontWeight.W700 and the theme's textMuted
 * colour. The text and highlighted are passed into the content. Here highlighted owns slot 6 and
 * text owns 0x30, so the skip test needs 2+16 = 18 under mask 0x13.
 */
@JvmName("captionText")
fun fieldLabel(changedFlags: Int, composer: androidx.compose.runtime.i, text: String, highlighted: Boolean) {
  val composerImpl = composer as androidx.compose.runtime.m_2
  composerImpl.Y(-1228104262)
  val dirty = if ((changedFlags and 6) == 0) (if (composerImpl.h(highlighted)) 4 else 2) or changedFlags else changedFlags
  val dirtyCheck = if ((changedFlags and 0x30) == 0) dirty or (if (composerImpl.g(text)) 32 else 16) else dirty
  if ((dirtyCheck and 0x13) == 18 && composerImpl.D()) {
    composerImpl.Q()
  } else {
    val style = androidx.compose.ui.text.K_2.a(TextStyles.withWeight(AppTypography.label,
      androidx.compose.ui.text.font.FontWeight.W700), 0L, 0L, null, null, null, null, TextUnits.sp(0.8), null, null, 0,
      0L, null, null, 16777087)
    val color = (composerImpl.l(ThemeLocals.LocalColors) as AppColors).textMuted
    EditorComponents.card(384, 3, composerImpl,
      androidx.compose.runtime.internal.f_2.c(385363769, SectionLabelContent(color, style, highlighted, text), composerImpl), null, null)
  }
  val endRestartGroup = composerImpl.u()
  if (endRestartGroup != null) {
    endRestartGroup.d = LabelRestart(highlighted, text, changedFlags)
  }
}

/**
 * Lays out the editor for one draft: a header with Cancel and Done, then Sets, Type, Weight (Main
 * section only), Each Set, Cue and Rest After. A Custom Unit dialog is added while showUnitEditor
 * is non-null. No copy of the draft is kept here. Each field receives draft and onChange, so the
 * caller owns the working draft and must feed the updated one back in.
 */
fun setEditorSheet(title: String, section: WorkoutSection, enabled: Boolean, repsLabel: String, draft: SetEditorDraft, onChange: (SetEditorDraft) -> Unit, onCancel: () -> Unit, onDone: () -> Unit, modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.i, changedFlags: Int) {
  val composerImpl = composer as androidx.compose.runtime.m_2
  composerImpl.Y(-1520503966)
  var dirty = if ((changedFlags and 6) == 0) (if (composerImpl.g(title)) 4 else 2) or changedFlags else changedFlags
  if ((changedFlags and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.g(section)) 32 else 16)
  }
  if ((changedFlags and 0x180) == 0) {
    dirty = dirty or (if (composerImpl.h(enabled)) 256 else 128)
  }
  if ((changedFlags and 0xc00) == 0) {
    dirty = dirty or (if (composerImpl.g(repsLabel)) 2048 else 1024)
  }
  if ((changedFlags and 0x6000) == 0) {
    dirty = dirty or (if (composerImpl.i(draft)) 16384 else 8192)
  }
  if ((0x30000 and changedFlags) == 0) {
    dirty = dirty or (if (composerImpl.i(onChange)) 131072 else 65536)
  }
  if ((0x180000 and changedFlags) == 0) {
    dirty = dirty or (if (composerImpl.i(onCancel)) 1048576 else 524288)
  }
  // 0x6000000 always fills modifier's slot, so modifier is never checked. The skip test then needs
  // 38347922 under mask 0x2492493, which is the lower value in all nine slots.
  val flags = (if ((0xc00000 and changedFlags) == 0) dirty or (if (composerImpl.i(onDone)) 8388608 else 4194304) else dirty) or 0x6000000
  val modifier_1: androidx.compose.ui.Modifier?
  if ((flags and 0x2492493) == 38347922 && composerImpl.D()) {
    composerImpl.Q()
    modifier_1 = modifier
  } else {
    val companion = androidx.compose.ui.m_2.a
    composerImpl.W(2129300942)
    var unitEditorHolder = composerImpl.M()
    val empty = androidx.compose.runtime.Composer.Empty
    if (unitEditorHolder === empty) {
      // showUnitEditor holds null while no custom unit is being typed, and the text being edited
      // otherwise. It is remembered across recompositions, so the dialog survives draft updates.
      unitEditorHolder = androidx.compose.runtime.c_2.C(null)
      composerImpl.g0(unitEditorHolder)
    }
    val showUnitEditor = unitEditorHolder as MutableState<Any?>
    composerImpl.q(false)
    // isTypeEnabled, from usesSetVariation, controls three fields. It adds a trailing to Sets,
    // removes the Weight trailing and the Weight field's per-row treatment, and shows the Each Set
    // field.
    val isTypeEnabled = draft.usesSetVariation()
    val modifier_2 = m0_2.f(companion, 1.0f)
    val arrangement = androidx.compose.foundation.layout.h.c
    val alignment = androidx.compose.ui.Alignment.Start
    val column = androidx.compose.foundation.layout.q_2.a(arrangement, alignment, composerImpl, 0)
    val keyHash = composerImpl.P
    val locals = composerImpl.n()
    val materializeModifier = androidx.compose.ui.a_2.d(composerImpl, modifier_2)
    val constructor = androidx.compose.ui.node.g_2.b
    composerImpl.a0()
    if (composerImpl.O) {
      composerImpl.m(constructor)
    } else {
      composerImpl.j0()
    }
    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
    androidx.compose.runtime.c_2.O(composerImpl, column, setMeasurePolicy)
    val setLocals = androidx.compose.ui.node.g_2.e
    androidx.compose.runtime.c_2.O(composerImpl, locals, setLocals)
    val setKeyHash = androidx.compose.ui.node.g_2.g
    if (composerImpl.O || composerImpl.M() != keyHash) {
      ComposeOutlines.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
    }
    val setModifier = androidx.compose.ui.node.g_2.d
    androidx.compose.runtime.c_2.O(composerImpl, materializeModifier, setModifier)
    // The header's slots are rebuilt from this function's flags. Title keeps bits 1–3. onCancel
    // moves from bits 19–21 down by 9 into the header's fourth slot, and onDone moves from bits
    // 22–24 down by 6 into its sixth slot. 0x6180 sets both bits of the third and fifth slots,
    // which hold the literal labels.
    SheetComponents.header(title, null, "Cancel", onCancel, "Done", onDone, false, composerImpl,
      (flags and 0xe) or 0x6180 or ((flags shr 9) and 0x1c00) or ((flags shr 6) and 0x70000), 66)
    val modifier_4 = androidx.compose.foundation.layout.c_2.x(androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.d_2.s(m0_2.f(companion,
      1.0f), androidx.compose.foundation.d_2.p(composerImpl), false, 14)), 0.0f, 0.0f, 0.0f, Spacing.large, 7)
    val innerColumn = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.g(Spacing.medium),
      alignment, composerImpl, 0)
    val keyHash_1 = composerImpl.P
    val locals_1 = composerImpl.n()
    val materializeModifier_1 = androidx.compose.ui.a_2.d(composerImpl, modifier_4)
    composerImpl.a0()
    if (composerImpl.O) {
      composerImpl.m(constructor)
    } else {
      composerImpl.j0()
    }
    androidx.compose.runtime.c_2.O(composerImpl, innerColumn, setMeasurePolicy)
    androidx.compose.runtime.c_2.O(composerImpl, locals_1, setLocals)
    if (composerImpl.O || composerImpl.M() != keyHash_1) {
      ComposeOutlines.setCompositeKeyHash(keyHash_1, composerImpl, keyHash_1, setKeyHash)
    }
    androidx.compose.runtime.c_2.O(composerImpl, materializeModifier_1, setModifier)
    composerImpl.W(1794433225)
    // The Sets field has a trailing only when set variation is in use. Otherwise it gets null.
    val group = if (isTypeEnabled) androidx.compose.runtime.internal.f_2.c(-1537858680, DraftTrailing(draft, 0), composerImpl) else null
    composerImpl.q(false)
    EditorComponents.field("Sets", group, null,
      androidx.compose.runtime.internal.f_2.c(977547121, DraftFieldContent(draft, onChange, 0), composerImpl), composerImpl, 3078, 4)
    // Example: with the range enabled, repsTop 8 and reps 10, the trailing is singleReps because
    // the top does not exceed reps. With repsTop 12 it is repRange. With the range off there is no
    // trailing.
    val group_1 = if (draft.isRangeEnabled() && draft.repsTop <= draft.reps) SetEditorTrailings.singleReps else if (draft.isRangeEnabled()) SetEditorTrailings.repRange else null
    EditorComponents.field("Type", group_1, null,
      androidx.compose.runtime.internal.f_2.c(749254184, FieldContent(draft, isTypeEnabled, onChange, 5), composerImpl), composerImpl, 3078, 4)
    composerImpl.W(1794530664)
    // Only the Main section shows a weight field. Other sections skip the label, trailing and
    // weight content entirely.
    if (section == WorkoutSection.Main) {
      val unitInputAllowed = inputAllowed.invoke(draft.weightUnit) as Boolean
      val weighted = WeightMode.Weighted
      val mode = draft.weightMode
      // The label reads "Output" only for a Weighted draft whose unit fails inputAllowed. A
      // Percentage or any other mode reads "Weight".
      val label = if (mode == weighted && !unitInputAllowed) "Output" else "Weight"
      val group_2: androidx.compose.runtime.internal.ComposableLambda?
      if (isTypeEnabled) {
        composerImpl.W(-203999333)
        composerImpl.q(false)
        group_2 = null
      } else if (mode == WeightMode.Percentage) {
        composerImpl.W(1794537427)
        group_2 = androidx.compose.runtime.internal.f_2.c(1987246429, PercentageTrailing(draft, enabled, repsLabel), composerImpl)
        composerImpl.q(false)
      } else if (mode == weighted && unitInputAllowed) {
        composerImpl.W(1793920674)
        composerImpl.q(false)
        group_2 = SetEditorTrailings.weightUnit
      } else if (mode == weighted) {
        composerImpl.W(1794555741)
        group_2 = androidx.compose.runtime.internal.f_2.c(-1812586529, DraftTrailing(draft, 1), composerImpl)
        composerImpl.q(false)
      } else {
        composerImpl.W(-203225573)
        composerImpl.q(false)
        group_2 = null
      }
      EditorComponents.field(label, group_2, null,
        androidx.compose.runtime.internal.f_2.c(-343232948,
          WeightFieldContent(draft, onChange, isTypeEnabled, unitInputAllowed, showUnitEditor), composerImpl), composerImpl, 3072, 4)
    }
    composerImpl.q(false)
    composerImpl.W(1794707540)
    // Each Set appears only with set variation on. Its content also receives the section, so it
    // can differ between Main and other sections.
    if (isTypeEnabled) {
      EditorComponents.field("Each Set", SetEditorTrailings.eachSet, null,
        androidx.compose.runtime.internal.f_2.c(-1505039805, EachSetContent(section, draft, onChange, 2), composerImpl), composerImpl,
        3126, 4)
    }
    composerImpl.q(false)
    // Cue and Rest After use the same content builder as Sets, told apart by the numbers 6 and 7.
    EditorComponents.field("Cue", null, null,
      androidx.compose.runtime.internal.f_2.c(595481129, DraftFieldContent(draft, onChange, 6), composerImpl), composerImpl, 3078, 6)
    EditorComponents.field("Rest After", null, null,
      androidx.compose.runtime.internal.f_2.c(441708074, DraftFieldContent(draft, onChange, 7), composerImpl), composerImpl, 3078, 6)
    composerImpl.q(true)
    composerImpl.q(true)
    // The dialog is prefilled with the text held in showUnitEditor. Both it and the fields above
    // read the same state object.
    val field = showUnitEditor.value as String?
    if (field != null) {
      composerImpl.W(-622601321)
      // The confirm callback is rebuilt when onChange's slot (mask 0x70000) holds 131072, its
      // higher value, or when the check on draft is true. Otherwise the remembered one is reused.
      val flag = ((flags and 0x70000) == 131072) or composerImpl.i(draft)
      var confirmHolder = composerImpl.M()
      if (flag || confirmHolder === empty) {
        confirmHolder = ExerciseFieldUpdater(draft, onChange, 0)
        composerImpl.g0(confirmHolder)
      }
      val function = confirmHolder as (String) -> Unit
      var closeHolder = com.stripe.bbpos.bbdevice.v.h(-622595880, composerImpl, false)
      if (closeHolder === empty) {
        // The close callback is built once from showUnitEditor and then remembered without any
        // keys.
        closeHolder = StateAction(showUnitEditor, 20)
        composerImpl.g0(closeHolder)
      }
      val onClose = closeHolder as () -> Unit
      composerImpl.q(false)
      EditorComponents.textInputDialog("Custom Unit", "What athletes log for each set.", field,
        "e.g. reps, floors, km", "Use Unit", function, onClose, composerImpl, 1600566)
    }
    modifier_1 = companion
  }
  val endRestartGroup = composerImpl.u()
  if (endRestartGroup != null) {
    endRestartGroup.d = SetEditorContentRestart(title, section, enabled, repsLabel, draft, onChange, onCancel, onDone, modifier_1, changedFlags)
  }
}

// Caps the set count at 100 and keeps one row per set when values are edited per set
fun emitDraft(onChange: (SetEditorDraft) -> Unit, draft: SetEditorDraft) {
  var result = draft
  if (draft.sets > 100) {
    result = draft.copy(sets = 100)
  }
  if (result.varyBySet) {
    // max clamps the row count to between 1 and 100. A draft with 0 sets still keeps one row, and
    // one capped at 100 keeps 100.
    val max = maxOf(minOf(result.sets, 100), 1)
    // Rows beyond the count are dropped. Missing rows repeat the last existing row, so sets 3 with
    // rows [a] becomes [a, a, a].
    val rows = result.setRows.take(max).toMutableList()
    while (rows.size < max) {
      var row = rows.lastOrNull()
      // A row is built from the draft's own values only when the list is empty. Reps of 0 or below
      // become a blank reps text.
      if (row == null) {
        val reps = result.reps
        val repsText = if (reps > 0) reps.toString() else ""
        val weight = result.weightText
        val percent = result.percentText
        row = SetRowDraft(repsText, false, percent, weight)
      }
      rows.add(row)
    }
    result = result.copy(setRows = rows)
  }
  // When the set count is at most 100 and per-set editing is off, onChange receives the same draft
  // instance it was given.
  onChange(result)
}

/**
 * Opens a modal sheet for one workout item. The original draft is built from the entity and
 * remembered per entity id. The working draft state is recreated from it whenever the id changes,
 * so moving to another item drops unsaved edits. The comparison of the two drafts feeds the
 * sheet's value guard, the dismiss request and the content. The discard prompt's actions are built
 * from onDismiss and showDiscard.
 */
fun workoutItemSheet(item: WorkoutItemWithSets, onDone: (SetEditorDraft) -> Unit, onDismiss: () -> Unit, composer: androidx.compose.runtime.i, changedFlags: Int) {
  val composerImpl = composer as androidx.compose.runtime.m_2
  composerImpl.Y(411899426)
  var dirty = if ((changedFlags and 6) == 0) {
    (if (if ((changedFlags and 8) == 0) composerImpl.g(item) else composerImpl.i(item)) 4 else 2) or changedFlags
  } else {
    changedFlags
  }
  if ((changedFlags and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.i(onDone)) 32 else 16)
  }
  if ((changedFlags and 0x180) == 0) {
    dirty = dirty or (if (composerImpl.i(onDismiss)) 256 else 128)
  }
  if ((dirty and 0x93) == 146 && composerImpl.D()) {
    composerImpl.Q()
  } else {
    val entity: WorkoutItemEntity = item.item
    val id = entity.id
    composerImpl.W(-1362903837)
    val idChanged = composerImpl.g(id)
    var initialHolder = composerImpl.M()
    val empty = androidx.compose.runtime.Composer.Empty
    if (idChanged || initialHolder === empty) {
      initialHolder = SetEditorDraft.from(entity)
      composerImpl.g0(initialHolder)
    }
    val original = initialHolder as SetEditorDraft
    composerImpl.q(false)
    val id_1 = entity.id
    composerImpl.W(-1362901445)
    val idChanged_1 = composerImpl.g(id_1)
    var draftHolder = composerImpl.M()
    if (idChanged_1 || draftHolder === empty) {
      draftHolder = androidx.compose.runtime.c_2.C(original)
      composerImpl.g0(draftHolder)
    }
    val draftState = draftHolder as MutableState<Any?>
    // showDiscard starts false and is remembered without keys, so it survives a change of item id.
    var discardHolder = com.stripe.bbpos.bbdevice.v.h(-1362898932, composerImpl, false)
    if (discardHolder === empty) {
      discardHolder = androidx.compose.runtime.c_2.C(false)
      composerImpl.g0(discardHolder)
    }
    val showDiscard = discardHolder as MutableState<Any?>
    composerImpl.q(false)
    // Per-set rows only count as changes while per-set editing is on
    val current = draftState.value as SetEditorDraft
    // Example: with varyBySet off on both drafts, a draft whose only difference is leftover
    // setRows compares equal, so closing needs no prompt.
    val changed = current.copy(setRows = if (current.varyBySet) current.setRows else emptyList()) !=
      original.copy(setRows = if (original.varyBySet) original.setRows else emptyList())
    val changedState = androidx.compose.runtime.c_2.M(changed, composerImpl)
    composerImpl.W(-1362883678)
    val changedStateChanged = composerImpl.g(changedState)
    var guardHolder = composerImpl.M()
    if (changedStateChanged || guardHolder === empty) {
      // The guard is built from changedState and showDiscard and rebuilt when the check on
      // changedState is true. It is passed in when the sheet state is created.
      guardHolder = SheetValueGuard(changedState as MutableState<Any?>, showDiscard, 10)
      composerImpl.g0(guardHolder)
    }
    val confirmValueChange = guardHolder as (Any?) -> Boolean
    composerImpl.q(false)
    val sheetState = androidx.compose.material3.f0_2.f(true, confirmValueChange, composerImpl, 6, 0)
    val colors = composerImpl.l(ThemeLocals.LocalColors) as AppColors
    val scopeHolder = composerImpl.M()
    val coroutineScope = ((if (scopeHolder === empty)
      ComposeOutlines.rememberScopeHolder(androidx.compose.runtime.J_2.i(EmptyCoroutineContext, composerImpl), composerImpl)
    else scopeHolder) as androidx.compose.runtime.x).a
    val shape = AppShapes.sheet
    val surface = colors.surface
    val properties = androidx.compose.material3.ModalBottomSheetProperties(false)
    composerImpl.W(-1362868418)
    // requestDismiss is rebuilt when any check on changed, the scope or sheetState is true, or
    // when onDismiss's slot (mask 0x380) holds 256, its higher value. Otherwise the remembered
    // action keeps its earlier captures.
    val depsChanged = composerImpl.h(changed) or composerImpl.i(coroutineScope) or composerImpl.g(sheetState)
    val dismissFlags = dirty and 0x380
    val recompute = depsChanged or (dismissFlags == 256)
    var dismissHolder = composerImpl.M()
    if (recompute || dismissHolder === empty) {
      dismissHolder = SaveWorkoutAction(changed, coroutineScope, showDiscard, sheetState, onDismiss, 0)
      composerImpl.g0(dismissHolder)
    }
    val requestDismiss = dismissHolder as () -> Unit
    composerImpl.q(false)
    val dragHandle = androidx.compose.runtime.internal.f_2.c(-612348251, DragHandleContent(colors, 2), composerImpl)
    // The content receives the same changed, scope, sheetState and onDismiss as requestDismiss,
    // plus draftState, onDone and showDiscard. Closing from inside the sheet and from outside
    // therefore uses one set of state.
    val content = androidx.compose.runtime.internal.f_2.c(1255601125,
      ItemSheetContent(changed, coroutineScope, sheetState, onDismiss, item, draftState, onDone, showDiscard), composerImpl)
    androidx.compose.material3.f0_2.a(requestDismiss, null, sheetState, 0.0f, shape, surface, colors.onSurface, 0.0f, colors.scrim,
      dragHandle, null, properties, content, composerImpl, 805306368, 432, 1162)
    // The prompt is composed after the sheet, and only while showDiscard holds true.
    if (showDiscard.value as Boolean) {
      composerImpl.W(-1362811879)
      val dismissChanged = dismissFlags == 256
      var discardActionHolder = composerImpl.M()
      if (dismissChanged || discardActionHolder === empty) {
        // The discard action is rebuilt only when onDismiss's slot holds 256, matching the rule
        // used for requestDismiss.
        discardActionHolder = RunCallback(1, onDismiss)
        composerImpl.g0(discardActionHolder)
      }
      val onDiscard = discardActionHolder as () -> Unit
      composerImpl.q(false)
      val actions = listOf(DialogAction("Discard Changes", true, onDiscard))
      composerImpl.W(-1362810521)
      var keepHolder = composerImpl.M()
      if (keepHolder === empty) {
        keepHolder = StateAction(showDiscard, 19)
        composerImpl.g0(keepHolder)
      }
      val onKeepEditing = keepHolder as () -> Unit
      composerImpl.q(false)
      EditorComponents.actionDialog(27702, 0, composerImpl, "Discard changes?", "Your edits won't be saved.",
        "Keep Editing", actions, onKeepEditing)
    }
  }
  val endRestartGroup = composerImpl.u()
  if (endRestartGroup != null) {
    endRestartGroup.d = ItemSheetRestart(changedFlags, 16, item, onDone, onDismiss)
  }
}

// Asks before discarding edits; otherwise hides the sheet and then dismisses
fun attemptDismiss(changed: Boolean, scope: CoroutineScope, showDiscard: MutableState<Any?>, sheetState: SheetState, onDismiss: () -> Unit) {
  // A changed draft only raises showDiscard. The sheet stays open and no dismissal happens here.
  if (changed) {
    showDiscard.value = true
  } else {
    // The launched block receives sheetState. The handler built from onDismiss is attached with
    // invokeOnCompletion, which kotlinx.coroutines calls once the job finishes, whether normally
    // or by cancellation.
    scope.launch(block = `SetEditorSheetKt$SetEditorSheet$attemptDismiss$1`(sheetState, null) as suspend CoroutineScope.() -> Unit)
      .invokeOnCompletion(DismissOnCompletion(0, onDismiss))
  }
}

/**
 * Wraps one per-set row in a card. The index, the row, both show flags and the three labels go to
 * the row content, and edits come back through onChange as a SetRowDraft. With eight slots, the
 * skip test needs 4793490 under mask 0x492493, which is the lower value of every slot.
 */
@JvmName("setRow")
fun setRowCard(index: Int, row: SetRowDraft, showLoad: Boolean, showPercent: Boolean, repsLabel: String, loadLabel: String, rowUnitLabel: String, onChange: (SetRowDraft) -> Unit, composer: androidx.compose.runtime.i, changedFlags: Int) {
  val composerImpl = composer as androidx.compose.runtime.m_2
  composerImpl.Y(-1370475185)
  var dirty = if ((changedFlags and 6) == 0) (if (composerImpl.e(index)) 4 else 2) or changedFlags else changedFlags
  if ((changedFlags and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.g(row)) 32 else 16)
  }
  if ((changedFlags and 0x180) == 0) {
    dirty = dirty or (if (composerImpl.h(showLoad)) 256 else 128)
  }
  if ((changedFlags and 0xc00) == 0) {
    dirty = dirty or (if (composerImpl.h(showPercent)) 2048 else 1024)
  }
  if ((changedFlags and 0x6000) == 0) {
    dirty = dirty or (if (composerImpl.g(repsLabel)) 16384 else 8192)
  }
  if ((0x30000 and changedFlags) == 0) {
    dirty = dirty or (if (composerImpl.g(loadLabel)) 131072 else 65536)
  }
  if ((0x180000 and changedFlags) == 0) {
    dirty = dirty or (if (composerImpl.g(rowUnitLabel)) 1048576 else 524288)
  }
  val dirtyCheck = if ((0xc00000 and changedFlags) == 0) dirty or (if (composerImpl.i(onChange)) 8388608 else 4194304) else dirty
  if ((dirtyCheck and 0x492493) == 4793490 && composerImpl.D()) {
    composerImpl.Q()
  } else {
    val colors = composerImpl.l(ThemeLocals.LocalColors) as AppColors
    EditorComponents.card(384, 3, composerImpl,
      androidx.compose.runtime.internal.f_2.c(-779385296,
        SetRowContent(index, colors, showLoad, onChange, row, loadLabel, showPercent, rowUnitLabel, repsLabel), composerImpl), null, null)
  }
  val endRestartGroup = composerImpl.u()
  if (endRestartGroup != null) {
    endRestartGroup.d = WorkoutEditLambda(index, row, showLoad, showPercent, repsLabel, loadLabel, rowUnitLabel, onChange, changedFlags)
  }
}

/**
 * Shows a labelled toggle card. Slots are assigned to label (6), checked (0x30) and onChange
 * (0x180) in that order, which is not the order of the parameter list.
 */
@JvmName("toggleRow")
fun switchField(changedFlags: Int, composer: androidx.compose.runtime.i, label: String, onChange: (Boolean) -> Unit, checked: Boolean) {
  val composerImpl = composer as androidx.compose.runtime.m_2
  composerImpl.Y(-1744212290)
  var dirty = if ((changedFlags and 6) == 0) (if (composerImpl.g(label)) 4 else 2) or changedFlags else changedFlags
  if ((changedFlags and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.h(checked)) 32 else 16)
  }
  val dirtyCheck = if ((changedFlags and 0x180) == 0) dirty or (if (composerImpl.i(onChange)) 256 else 128) else dirty
  if ((dirtyCheck and 0x93) == 146 && composerImpl.D()) {
    composerImpl.Q()
  } else {
    EditorComponents.card(384, 3, composerImpl,
      androidx.compose.runtime.internal.f_2.c(-318625603, FieldContent(label, checked, onChange, 6), composerImpl), null, null)
  }
  val endRestartGroup = composerImpl.u()
  if (endRestartGroup != null) {
    endRestartGroup.d = LabeledComposableLambda(label, checked, onChange, changedFlags)
  }
}

/**
 * Shows the current unit as tappable text with an expand icon and a drop-down menu. The expanded
 * flag is remembered here and gets separate remembered open and close actions. It is also passed
 * into the menu content along with onSelect, onCustom and the current unit.
 */
@JvmName("numberEditor")
fun unitPicker(unit: String, onSelect: (String) -> Unit, onCustom: () -> Unit, composer: androidx.compose.runtime.i, changedFlags: Int) {
  val composerImpl = composer as androidx.compose.runtime.m_2
  composerImpl.Y(1714081301)
  var dirty = if ((changedFlags and 6) == 0) (if (composerImpl.g(unit)) 4 else 2) or changedFlags else changedFlags
  if ((changedFlags and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.i(onSelect)) 32 else 16)
  }
  if ((changedFlags and 0x180) == 0) {
    dirty = dirty or (if (composerImpl.i(onCustom)) 256 else 128)
  }
  if ((dirty and 0x93) == 146 && composerImpl.D()) {
    composerImpl.Q()
  } else {
    val colors = composerImpl.l(ThemeLocals.LocalColors) as AppColors
    composerImpl.W(43726111)
    var expandedHolder = composerImpl.M()
    val empty = androidx.compose.runtime.Composer.Empty
    if (expandedHolder === empty) {
      expandedHolder = androidx.compose.runtime.c_2.C(false)
      composerImpl.g0(expandedHolder)
    }
    val expanded = expandedHolder as MutableState<Any?>
    composerImpl.q(false)
    val companion = androidx.compose.ui.m_2.a
    val box = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
    val keyHash = composerImpl.P
    val locals = composerImpl.n()
    val materializeModifier = androidx.compose.ui.a_2.d(composerImpl, companion)
    val constructor = androidx.compose.ui.node.g_2.b
    composerImpl.a0()
    if (composerImpl.O) {
      composerImpl.m(constructor)
    } else {
      composerImpl.j0()
    }
    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
    androidx.compose.runtime.c_2.O(composerImpl, box, setMeasurePolicy)
    val setLocals = androidx.compose.ui.node.g_2.e
    androidx.compose.runtime.c_2.O(composerImpl, locals, setLocals)
    val setKeyHash = androidx.compose.ui.node.g_2.g
    if (composerImpl.O || composerImpl.M() != keyHash) {
      ComposeOutlines.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
    }
    val setModifier = androidx.compose.ui.node.g_2.d
    androidx.compose.runtime.c_2.O(composerImpl, materializeModifier, setModifier)
    composerImpl.W(1841557163)
    var openHolder = composerImpl.M()
    if (openHolder === empty) {
      openHolder = StateAction(expanded, 21)
      composerImpl.g0(openHolder)
    }
    val open = openHolder as () -> Unit
    composerImpl.q(false)
    // Tapping anywhere in the padded row runs the remembered open action on expanded.
    val clickable = SheetComponents.tapModifier(companion, open, false, 7)
    val vertical = 6f
    val padded = androidx.compose.foundation.layout.c_2.x(clickable, 8f, vertical, 0.0f, vertical, 4)
    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
    val row = h0_2.b(androidx.compose.foundation.layout.h.g(3f), centerVertically, composerImpl, 54)
    val keyHash_1 = composerImpl.P
    val locals_1 = composerImpl.n()
    val materializeModifier_1 = androidx.compose.ui.a_2.d(composerImpl, padded)
    composerImpl.a0()
    if (composerImpl.O) {
      composerImpl.m(constructor)
    } else {
      composerImpl.j0()
    }
    androidx.compose.runtime.c_2.O(composerImpl, row, setMeasurePolicy)
    androidx.compose.runtime.c_2.O(composerImpl, locals_1, setLocals)
    if (composerImpl.O || composerImpl.M() != keyHash_1) {
      ComposeOutlines.setCompositeKeyHash(keyHash_1, composerImpl, keyHash_1, setKeyHash)
    }
    androidx.compose.runtime.c_2.O(composerImpl, materializeModifier_1, setModifier)
    val textStyle = AppTypography.body
    // The unit's own slot (dirty and 0xe) is passed on as the first slot of the text call.
    O0_2.b(unit, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, dirty and 0xe, 0,
      65530)
    val icon = AppIcons.expandMore()
    // The icon description joins "Unit, " with the display label from unitLabel, not the raw unit
    // string.
    val description = TextJoin.concatTwo("Unit, ", unitLabel(unit))
    val iconModifier = m0_2.o(companion, 14f)
    androidx.compose.material3.O_2.a(384, 0, colors.textSecondary, composerImpl, iconModifier, icon, description)
    composerImpl.q(true)
    val isExpanded = expanded.value as Boolean
    composerImpl.W(1841571948)
    var closeHolder = composerImpl.M()
    if (closeHolder === empty) {
      closeHolder = StateAction(expanded, 22)
      composerImpl.g0(closeHolder)
    }
    val close = closeHolder as () -> Unit
    composerImpl.q(false)
    val menuContent = androidx.compose.runtime.internal.f_2.c(475868992,
      UnitMenuContent(onCustom, colors, onSelect, unit, expanded), composerImpl)
    // The menu's visibility follows isExpanded, read from the state on this pass. Its close
    // callback is the remembered one for expanded.
    androidx.compose.material3.f_2.a(isExpanded, close, null, 0L, null, null, null, colors.menuSurface, 0.0f, 0.0f,
      null, menuContent, composerImpl, 48, 48, 1916)
    composerImpl.q(true)
  }
  val endRestartGroup = composerImpl.u()
  if (endRestartGroup != null) {
    endRestartGroup.d = UnitPickerRestart(unit, onSelect, onCustom, changedFlags, 2)
  }
}

// Known units use their listed label; anything else is shown with a capitalised first letter
@JvmName("displayLabel")
fun unitLabel(unit: String): String {
  // The first pair whose first element equals unit wins, and the match is exact and
  // case-sensitive.
  val option = UNIT_LABELS.firstOrNull { it.first == unit }
  val label = option?.second
  if (label != null) {
    return label
  }
  // Example: an unlisted "floors" becomes "Floors", and an empty string stays empty. titlecase
  // uses the device's default Locale, so the result can vary by locale.
  return unit.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
