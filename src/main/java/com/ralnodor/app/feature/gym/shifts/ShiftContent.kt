/*
 * Renders one of ten Compose content blocks from a single two-argument function object. The blocks
 * are: a panel built from TimePickerState and TimePickerColors with Cancel and Done buttons, two
 * kinds of option label, a text button, labelled text fields, a dropdown keyed on form.liftKey, a
 * host for the percent-calculator sheet, a percent table and a plate toggle list. Each secondary
 * constructor fixes kind and moves its arguments into first through fourth. invoke then casts
 * those slots back to the types its branch expects, so what a slot means depends entirely on kind.
 * Every branch takes the composer as p1 and an Int as p2. Callbacks handed to child components are
 * cached through the composer and rebuilt only when their tracked inputs change.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.h0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.material3.O_2
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.U0_2
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.graphics.T_2
import androidx.compose.ui.text.K_2
import callbacks.PickerCallback
import callbacks.SlideOffset
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks
import com.ralnodor.app.feature.program.exercises.StateSetter
import com.ralnodor.app.feature.program.plans.PlanValueCallback
import com.ralnodor.app.feature.social.FlagResetAction
import com.ralnodor.app.feature.social.SocialStateUpdater
import com.ralnodor.app.feature.social.data.ChallengeKind
import com.ralnodor.app.feature.social.ui.ChoiceDialog
import com.ralnodor.app.feature.social.ui.DraftUpdater
import com.ralnodor.app.feature.social.ui.MenuChoice
import com.ralnodor.app.feature.social.ui.MultiAction
import com.ralnodor.app.feature.social.ui.ResetStateCallback
import com.ralnodor.app.feature.social.ui.StartForm
import com.ralnodor.app.feature.tools.ClearSemanticsAction
import com.ralnodor.app.feature.tools.ToolSheetContent
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import com.ralnodor.app.feature.tools.ui.PercentCalculatorUi
import com.ralnodor.app.feature.tools.ui.PlateToggleRow
import com.ralnodor.app.feature.tools.PercentCalculatorScreen
import com.ralnodor.app.feature.tools.ui.percentRow
import sheets.PlateSelectorSheetCallbacks
import com.ralnodor.app.nav.PercentTool
import com.ralnodor.app.ui.components.AppComponents
import composeutil.ComposerUpdates
import divider.Dividers
import com.ralnodor.app.feature.tools.ui.PlateRenderer
import icons.AppIcons
import kotlinx.coroutines.flow.MutableStateFlow
import app.data2.AppHooks
import app.lifting.Plate
import shapes.RoundedShapes
import app.theme.ActionMenuDefaults
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

/** Composable content blocks for several screens; [kind] picks the block that [invoke] renders. */
class ShiftContent(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Kind 5: the form goes to first, fallbackTitle to second, challengeKind to third and onUpdate
     * to fourth, matching the casts in the kind 5 branch.
     */
    constructor(form: StartForm?, fallbackTitle: String?, onUpdate: Function1<*, *>?, challengeKind: ChallengeKind?) : this(5, form, fallbackTitle, challengeKind, onUpdate)
    /**
     * The only secondary constructor that takes kind from its caller. variant becomes kind, colors
     * go to first, content to second, state to third and extra to fourth. Branches without a
     * secondary constructor of their own (0, 4, 6, 7, 8 and the else branch) are reached through
     * this one or the primary constructor.
     */
    constructor(content: Any?, colors: AppColors?, state: Any?, extra: Any?, variant: Int) : this(variant, colors, content, state, extra)
    /**
     * Kind 1: colors go to first, current to second, selected to third and label to fourth; the
     * branch adds the check mark when second equals third.
     */
    constructor(current: String?, selected: String?, label: String?, colors: AppColors?) : this(1, colors, current, selected, label)
    /**
     * Kind 3: label goes to first, state to second, onLog to third and onPick to fourth, an order
     * that differs from the parameter list.
     */
    constructor(label: String?, onPick: Function1<*, *>?, state: MutableState<Any?>?, onLog: Function0<*>?) : this(3, label, state, onLog, onPick)
    /**
     * Kind 2: colors go to first, option to second, selected to third and format to fourth.
     */
    constructor(format: Function1<*, *>?, option: Any?, selected: Any?, colors: AppColors?) : this(2, colors, option, selected, format)

    /**
     * Every branch casts p1 to the composer and p2 to Number and returns Unit. A slot holding the
     * wrong type for the current kind fails its cast here rather than at construction.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Shared locals: rectangle is the fill shape for background calls, topStart the alignment
        // for boxes, modifierCompanion the starting modifier for most chains, and empty the marker
        // that cached slot values are compared against.
        val rectangle: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
        val topStart: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
        val modifierCompanion: androidx.compose.ui.Modifier = androidx.compose.ui.m_2.a
        val empty: Any = androidx.compose.runtime.Composer.Empty
        // Values 0 to 8 each have their own branch; every other value, including negative ones,
        // falls through to the plate list in else.
        when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.i
                // The body is skipped, with only Q() called, when the low two bits of p2 equal 2
                // and D() returns true. For example, p2 = 6 gives 6 and 3 = 2, so D() decides; p2
                // = 7 gives 3 and always renders. Every branch below opens with this same check.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Panel chain: the base modifier is clipped to RoundedShapes.rounded(28), then
                    // filled with colors.background, then passed to c_2.w with 20, 24, 20 and 8,
                    // where the side value fills both the first and third slots.
                    val clipped = androidx.compose.ui.draw.a_2.c(modifierCompanion, RoundedShapes.rounded(28))
                    val colors = first as AppColors
                    val filled = androidx.compose.foundation.d_2.g(clipped, colors.background, rectangle)
                    val side = 20f
                    val padded = androidx.compose.foundation.layout.c_2.w(filled, side, 24f, side, 8f)
                    val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                    // The column policy uses centerHorizontally and is built before the node is
                    // created, so it is ready to be applied to that node.
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.c,
                        centerHorizontally, composer, 48)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // keyHash and locals are captured before a0(), so the node created next
                    // receives the values current at this point of the pass.
                    val keyHash = composerImpl.P
                    val locals: CompositionLocalMap = composerImpl.n()
                    val columnModifier = androidx.compose.ui.a_2.d(composer, padded)
                    val createNode = androidx.compose.ui.node.g_2.b
                    // When O is true, m(createNode) is called, otherwise j0(). Every layout node
                    // in this file then applies its policy, locals, key hash and modifier in that
                    // same order.
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(createNode)
                    } else {
                        composerImpl.j0()
                    }
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is pushed only when O is true or M() differs from the captured
                    // hash, so unchanged passes skip applyKeyHash.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposerUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, columnModifier, setModifier)
                    // defaults is derived from the ColorScheme read through composerImpl.l. It
                    // supplies every picker slot for which the matching AppColors entry is
                    // Unspecified.
                    val defaults: TimePickerColors = androidx.compose.material3.e_2.j(
                        composerImpl.l(androidx.compose.material3.p_2.a) as androidx.compose.material3.ColorScheme)
                    // 16L is the unspecified colour: such slots fall back to the picker defaults
                    val pickerColors = TimePickerColors(
                        if (colors.card != androidx.compose.ui.graphics.Color.Unspecified) colors.card else defaults.clockDialColor,
                        if (colors.onAccent != androidx.compose.ui.graphics.Color.Unspecified) colors.onAccent else defaults.selectorColor,
                        if (colors.background != androidx.compose.ui.graphics.Color.Unspecified) colors.background else defaults.containerColor,
                        if (colors.accent != androidx.compose.ui.graphics.Color.Unspecified) colors.accent else defaults.periodSelectorBorderColor,
                        if (colors.surface != androidx.compose.ui.graphics.Color.Unspecified) colors.surface else defaults.clockDialSelectedContentColor,
                        if (colors.text != androidx.compose.ui.graphics.Color.Unspecified) colors.text else defaults.clockDialUnselectedContentColor,
                        if (colors.selection != androidx.compose.ui.graphics.Color.Unspecified) colors.selection else defaults.periodSelectorSelectedContainerColor,
                        if (colors.background != androidx.compose.ui.graphics.Color.Unspecified) colors.background else defaults.periodSelectorUnselectedContainerColor,
                        if (colors.onSelection != androidx.compose.ui.graphics.Color.Unspecified) colors.onSelection else defaults.periodSelectorSelectedContentColor,
                        if (colors.textMuted != androidx.compose.ui.graphics.Color.Unspecified) colors.textMuted else defaults.periodSelectorUnselectedContentColor,
                        if (colors.selection != androidx.compose.ui.graphics.Color.Unspecified) colors.selection else defaults.timeSelectorSelectedContainerColor,
                        if (colors.card != androidx.compose.ui.graphics.Color.Unspecified) colors.card else defaults.timeSelectorUnselectedContainerColor,
                        if (colors.onSelection != androidx.compose.ui.graphics.Color.Unspecified) colors.onSelection else defaults.timeSelectorSelectedContentColor,
                        if (colors.text != androidx.compose.ui.graphics.Color.Unspecified) colors.text else defaults.timeSelectorUnselectedContentColor
                    )
                    // The same TimePickerState instance is passed to U0_2.g and captured by the
                    // Done callback, so Done acts on exactly the state U0_2.g receives.
                    val pickerState = second as TimePickerState
                    U0_2.g(0, 0, 10, pickerColors, pickerState, composer, null)
                    // The button row is a second node opened while the column is still open, so it
                    // nests inside the column; the two q(true) calls at the end close both.
                    val rowModifier = m0_2.f(modifierCompanion, 1.0f)
                    val rowPolicy: MeasurePolicy = h0_2.b(androidx.compose.foundation.layout.h.b, androidx.compose.ui.Alignment.Top, composer, 6)
                    val rowKeyHash = composerImpl.P
                    val rowLocals: CompositionLocalMap = composerImpl.n()
                    val rowMaterialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(createNode)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                        ComposerUpdates.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, rowMaterialized, setModifier)
                    val buttonPadding = 12f
                    val cancelModifier = androidx.compose.foundation.layout.c_2.v(modifierCompanion, buttonPadding, 0.0f, 2)
                    // Cancel is wired straight to the callback in third; it needs no caching
                    // because nothing new is built around it.
                    AppComponents.textButton("Cancel", third as Function0<*>, cancelModifier, false, 0L, null, composer, 390, 56)
                    // A new PickerCallback wrapping onDone and pickerState is built, and passed to
                    // g0, only when g reports onDone changed, i reports pickerState changed, or
                    // the slot still holds the empty marker.
                    composerImpl.W(-115641153)
                    val onDone = fourth as Function1<*, *>
                    val changed = composerImpl.g(onDone) or composerImpl.i(pickerState)
                    var done = composerImpl.M()
                    if (changed || done === empty) {
                        done = PickerCallback(22, onDone, pickerState)
                        composerImpl.g0(done)
                    }
                    val onDoneClick = done as Function0<*>
                    composerImpl.q(false)
                    // Done uses the same horizontal padding as Cancel, but its text style is the
                    // body style at weight W600.
                    AppComponents.textButton("Done", onDoneClick,
                        androidx.compose.foundation.layout.c_2.v(modifierCompanion, buttonPadding, 0.0f, 2), false, 0L,
                        FontStyles.withWeight(TypeScale.bodyStyle, androidx.compose.ui.text.font.FontWeight.W600), composer, 390, 24)
                    // The first q(true) closes the button row and the second closes the column;
                    // each matches one earlier a0().
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Two null strings also count as selected. For example, with current "Mon" and
                    // selected "Mon" the text is "✓  " followed by the label; with selected "Tue"
                    // the label is shown unchanged.
                    val isSelected = (second as String?) == (third as String?)
                    val label = fourth as String?
                    val shown = if (isSelected) CalendarUtils.concatTwo("✓  ", label.toString()) else label
                    // The label is drawn through O0_2.b in colors.text with the body style; the
                    // string built above is the only input that varies with selection.
                    val style: K_2 = TypeScale.bodyStyle
                    O0_2.b(shown, null, (first as AppColors).text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65530)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The text comes from calling the formatter in fourth on the option; its
                    // result is cast to String?, so the formatter must return a String or null.
                    val text = (fourth as Function1<Any?, *>).invoke(second) as String?
                    val style: K_2 = FontStyles.withWeight(TypeScale.bodyStyle,
                        if (second == third) androidx.compose.ui.text.font.FontWeight.W600 else androidx.compose.ui.text.font.FontWeight.W400)
                    // Weight W600 marks the option equal to third, and W400 all others. The
                    // comparison uses equals, so an option equal to but not identical with the
                    // selected value still counts.
                    O0_2.b(text, null, (first as AppColors).text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65530)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // A new PlanValueCallback over onPick, onLog and state is built only when g
                    // reports a change in any of the three, or nothing is cached yet; otherwise
                    // the cached instance is reused.
                    composerImpl.W(2120323544)
                    val onPick = fourth as Function1<*, *>
                    val pickChanged = composerImpl.g(onPick)
                    val state = second as MutableState<Any?>
                    val stateChanged = pickChanged or composerImpl.g(state)
                    val onLog = third as Function0<*>
                    val changed = stateChanged or composerImpl.g(onLog)
                    var action = composerImpl.M()
                    if (changed || action === empty) {
                        action = PlanValueCallback(onPick, onLog, state)
                        composerImpl.g0(action)
                    }
                    val onClick = action as Function0<*>
                    composerImpl.q(false)
                    val style: K_2 = FontStyles.withWeight(TypeScale.bodyStyle, androidx.compose.ui.text.font.FontWeight.W600)
                    // The button text is first, cast to String?; the cached callback and the W600
                    // body style are the only other arguments that vary.
                    AppComponents.textButton(first as String?, onClick, null, false, 0L, style, composerImpl, 0, 28)
                }
                return Unit
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The column is laid out with Dimens.spacing between its children and start
                    // alignment; it holds the muted hint label above the text field.
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(Dimens.spacing), androidx.compose.ui.Alignment.Start, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val locals: CompositionLocalMap = composerImpl.n()
                    val columnModifier = androidx.compose.ui.a_2.d(composer, modifierCompanion)
                    val createNode = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(createNode)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposerUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, columnModifier, androidx.compose.ui.node.g_2.d)
                    composerImpl.W(-156411107)
                    // second holds the hint label, drawn in colors.textMuted with the small style
                    // inside its own W group.
                    val label = second as String?
                    val colors = first as AppColors
                    val hintStyle: K_2 = TypeScale.smallStyle
                    O0_2.b(label, null, colors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        hintStyle, composer, 0, 0, 65530)
                    composerImpl.q(false)
                    // The field value is read from the MutableState in third, so that state must
                    // hold a String or null; any other type fails the cast.
                    val state = third as MutableState<Any?>
                    val value = state.value as String?
                    composerImpl.W(-156404019)
                    val stateChanged = composerImpl.g(state)
                    var setter = composerImpl.M()
                    // StateSetter(state, 3) is rebuilt only when g reports the state changed, so
                    // the field's change handler always targets the same state its value was read
                    // from.
                    if (stateChanged || setter === empty) {
                        setter = StateSetter(state, 3)
                        composerImpl.g0(setter)
                    }
                    val onValueChange = setter as Function1<*, *>
                    composerImpl.q(false)
                    // fourth goes in as the field's fourth argument and colors.card as a later
                    // one; the value and the cached setter come first.
                    AppComponents.textField(value, onValueChange, null, fourth as String?, 0, 0, null, false, 0,
                        false, null, colors.card, false, null, null, null, 0, composer, 0, 0, 129012)
                    // This q(true) closes the column opened by a0() above.
                    composerImpl.q(true)
                }
                return Unit
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val form = first as StartForm
                    // shownTitle is the form title, falling back to the second slot only when the
                    // title is null; an empty title is shown as is. For example, title null with
                    // fallback "Squat month" shows "Squat month".
                    val title = form.title
                    val fallbackTitle = second as String?
                    val shownTitle = title ?: fallbackTitle
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // A new DraftUpdater(11, form, onUpdate) is built only when g reports onUpdate
                    // changed or i reports the form changed, or nothing is cached yet.
                    composerImpl.W(200889620)
                    val onUpdate = fourth as Function1<*, *>
                    val changed = composerImpl.g(onUpdate) or composerImpl.i(form)
                    var updater = composerImpl.M()
                    if (changed || updater === empty) {
                        updater = DraftUpdater(11, form, onUpdate as (StartForm) -> Unit)
                        composerImpl.g0(updater)
                    }
                    val onValueChange = updater as Function1<*, *>
                    composerImpl.q(false)
                    // The field's fourth argument is "Burpee week" only when third is
                    // ChallengeKind.Custom; every other kind, and null, gets fallbackTitle.
                    AppComponents.textField(shownTitle, onValueChange, null,
                        if ((third as ChallengeKind?) == ChallengeKind.Custom) "Burpee week" else fallbackTitle, 0, 0, null, false, 0,
                        false, null, 0L, false, null, null, null, 0, composerImpl, 0, 0, 131060)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // The expanded flag is created once from c_2.C(false), with no change key.
                    // Nothing in this branch replaces it after that, so the open and close actions
                    // below always target the same state.
                    composerImpl.W(200810506)
                    var expanded = composerImpl.M()
                    if (expanded === empty) {
                        expanded = androidx.compose.runtime.c_2.C(false)
                        composerImpl.g0(expanded)
                    }
                    val expandedState = expanded as MutableState<Any?>
                    composerImpl.q(false)
                    // A box aligned topStart wraps both the field row and the choice dialog, so
                    // the dialog is emitted as the box's later child.
                    val boxPolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
                    val keyHash = composerImpl.P
                    val locals: CompositionLocalMap = composerImpl.n()
                    val boxModifier = androidx.compose.ui.a_2.d(composerImpl, modifierCompanion)
                    val createNode = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(createNode)
                    } else {
                        composerImpl.j0()
                    }
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composerImpl, boxPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composerImpl, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposerUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composerImpl, boxModifier, setModifier)
                    // Field chain: m0_2.f with 1.0f, then m0_2.b with 0, 44 and 1, clipped to
                    // ActionMenuDefaults.menuShape. The result is then filled with
                    // colors.background, made tappable with onOpen and padded by Dimens.spacing.
                    val clipped = androidx.compose.ui.draw.a_2.c(m0_2.b(m0_2.f(modifierCompanion, 1.0f), 0.0f, 44f,
                        1), ActionMenuDefaults.menuShape)
                    val colors = first as AppColors
                    val filled = androidx.compose.foundation.d_2.g(clipped, colors.background, rectangle)
                    // The open action (FlagResetAction with 28) and the dismiss action (with 29)
                    // are cached only on the empty marker. They capture expandedState, which is
                    // itself created once, so they need no change keys.
                    composerImpl.W(-234548266)
                    var open = composerImpl.M()
                    if (open === empty) {
                        open = FlagResetAction(expandedState, 28)
                        composerImpl.g0(open)
                    }
                    val onOpen = open as Function0<*>
                    composerImpl.q(false)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.v(AppComponents.tappable(filled,
                        onOpen, false, 7), Dimens.spacing, 0.0f, 2)
                    val centerVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
                    // The row centres its children vertically and holds the selected label and the
                    // dropdown icon; the label gets rowScope.a(…, true) and the icon a size of 18.
                    val rowPolicy: MeasurePolicy = h0_2.b(androidx.compose.foundation.layout.h.a, centerVertically, composerImpl, 48)
                    val rowKeyHash = composerImpl.P
                    val rowLocals: CompositionLocalMap = composerImpl.n()
                    val rowModifier = androidx.compose.ui.a_2.d(composerImpl, fieldModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(createNode)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composerImpl, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                        ComposerUpdates.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, rowModifier, setModifier)
                    val rowScope = k0_2.a
                    val options = second as List<Pair<Any?, Any?>>
                    val form = third as StartForm
                    // Label of the option whose key the form currently holds
                    val selected = options.firstOrNull { it.first == form.liftKey }
                    // With options [("bench","Bench"),("squat","Squat")] and liftKey "squat", the
                    // label shows "Squat". A key with no match, or a match whose label is null,
                    // shows an empty string.
                    val selectedLabel = (selected?.second as String?) ?: ""
                    val style: K_2 = TypeScale.bodyStyle
                    O0_2.b(selectedLabel, rowScope.a(modifierCompanion, true), colors.onBackground, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composerImpl, 0, 0, 65528)
                    val icon = AppIcons.dropdownIcon()
                    val iconModifier = m0_2.o(modifierCompanion, 18f)
                    O_2.a(432, 0, colors.onBackground, composerImpl, iconModifier, icon, null)
                    composerImpl.q(true)
                    // isExpanded is read after the row closes and is passed to ChoiceDialog.show
                    // as its first argument.
                    val isExpanded = expandedState.value as Boolean
                    composerImpl.W(-234531657)
                    var dismiss = composerImpl.M()
                    if (dismiss === empty) {
                        dismiss = FlagResetAction(expandedState, 29)
                        composerImpl.g0(dismiss)
                    }
                    val onDismiss = dismiss as Function0<*>
                    composerImpl.q(false)
                    composerImpl.W(-234530827)
                    // Each option opens its own group and caches a MultiAction(onSelect, form,
                    // key). The action is rebuilt when g reports onSelect or the key changed or i
                    // reports the form changed. A null label becomes "".
                    val choices = options.map { (key, label) ->
                        val optionKey = key as String?
                        val optionLabel = label as String?
                        composerImpl.W(-1902765044)
                        val onSelect = fourth as Function1<*, *>
                        val changed = composerImpl.g(onSelect) or composerImpl.i(form) or composerImpl.g(optionKey)
                        var pick = composerImpl.M()
                        if (changed || pick === empty) {
                            pick = MultiAction(onSelect, form, optionKey)
                            composerImpl.g0(pick)
                        }
                        val onClick = pick as Function0<*>
                        composerImpl.q(false)
                        MenuChoice(optionLabel.orEmpty(), null, false, onClick as () -> Unit)
                    }
                    composerImpl.q(false)
                    // The choice list is rebuilt on every pass, while the callbacks inside it may
                    // be reused from cache; the flag, the dismiss action and the list go to
                    // ChoiceDialog.show together.
                    ChoiceDialog.show(isExpanded, onDismiss, choices, composerImpl, 48)
                    // This q(true) closes the box that wraps the field row and the dialog.
                    composerImpl.q(true)
                }
                return Unit
            }
            7 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // fillMax (m0_2.c) is the modifier for the outer box and also the start of the
                    // inner box's content modifier.
                    val fillMax: androidx.compose.ui.Modifier = m0_2.c
                    val outerPolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val locals: CompositionLocalMap = composerImpl.n()
                    val outerModifier = androidx.compose.ui.a_2.d(composer, fillMax)
                    val createNode = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(createNode)
                    } else {
                        composerImpl.j0()
                    }
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, outerPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposerUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, outerModifier, setModifier)
                    val sheetState = first as MutableState<Any?>
                    // The sheet counts as visible whenever its state holds a non-null Pair; a
                    // value of any other type fails this cast.
                    val isVisible = (sheetState.value as Pair<*, *>?) != null
                    var contentSemantics = modifierCompanion
                    composerImpl.W(1914648451)
                    // When visible, the content modifier gets m_2.a with a cached
                    // ClearSemanticsAction. When hidden, contentSemantics stays as the base
                    // modifier, and only the outer group is opened and closed.
                    if (isVisible) {
                        composerImpl.W(1914649770)
                        var clear = composerImpl.M()
                        if (clear === empty) {
                            clear = ClearSemanticsAction()
                            composerImpl.g0(clear)
                        }
                        val semantics = clear as Function1<*, *>
                        composerImpl.q(false)
                        contentSemantics = androidx.compose.ui.semantics.m_2.a(contentSemantics, semantics)
                    }
                    composerImpl.q(false)
                    val contentModifier = fillMax.then(contentSemantics)
                    val innerPolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
                    val innerKeyHash = composerImpl.P
                    val innerLocals: CompositionLocalMap = composerImpl.n()
                    val innerModifier = androidx.compose.ui.a_2.d(composer, contentModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(createNode)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, innerPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, innerLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != innerKeyHash) {
                        ComposerUpdates.applyKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, innerModifier, setModifier)
                    val tool = second as PercentTool
                    // If tool.unit is null, the symbol falls back to the unit of the PlateSettings
                    // currently held in PlateCalculatorStore.settingsFlow, read once during this
                    // pass.
                    var unitSymbol = tool.unit
                    if (unitSymbol == null) {
                        unitSymbol = ((PlateCalculatorStore.settingsFlow.value as MutableStateFlow<*>)
                            .value as PlateSettings).unit.symbol
                    }
                    val max = tool.max
                    // A max of 140.0 stays 140.0. A max of 0.0, a negative value, null or NaN
                    // becomes null, since NaN > 0.0 is false.
                    val positiveMax = if (max != null && max > 0.0) max else null
                    var programmedPercent = tool.programmedPercent
                    // The negated comparison gives programmedPercent the same rule: zero,
                    // negatives and NaN all become null, so the screen sees only positive values.
                    if (programmedPercent == null || !(programmedPercent > 0.0)) {
                        programmedPercent = null
                    }
                    composerImpl.W(-248138094)
                    var updater = composerImpl.M()
                    if (updater === empty) {
                        // SocialStateUpdater(sheetState, 3) is cached only on the empty marker,
                        // since sheetState is the only thing it is built from and comes from the
                        // same slot on every pass.
                        updater = SocialStateUpdater(sheetState, 3)
                        composerImpl.g0(updater)
                    }
                    val onValues = updater as Function2<*, *, *>
                    composerImpl.q(false)
                    val onClose = third as Function0<*>
                    // The calculator screen sits inside the inner box and receives onClose from
                    // third. The next q(true) closes that inner box before the sheet is emitted.
                    PercentCalculatorScreen(tool.exerciseName, unitSymbol, programmedPercent, positiveMax, onClose, onValues as Function2<Any?, Any?, *>, composer, 0)
                    composerImpl.q(true)
                    // The enter and exit specs are both built from 320 with SlideOffset(19), and
                    // each offset function is cached in its own group on the empty marker.
                    val enterSpec = androidx.compose.animation.core.b_2.k(320, 0, null, 6)
                    composerImpl.W(1914669422)
                    var enterOffset = composerImpl.M()
                    if (enterOffset === empty) {
                        enterOffset = SlideOffset(19)
                        composerImpl.g0(enterOffset)
                    }
                    val enterOffsetOf = enterOffset as Function1<*, *>
                    composerImpl.q(false)
                    val enter = androidx.compose.animation.x.l(enterSpec, enterOffsetOf)
                    val exitSpec = androidx.compose.animation.core.b_2.k(320, 0, null, 6)
                    composerImpl.W(1914671470)
                    var exitOffset = composerImpl.M()
                    if (exitOffset === empty) {
                        exitOffset = SlideOffset(19)
                        composerImpl.g0(exitOffset)
                    }
                    val exitOffsetOf = exitOffset as Function1<*, *>
                    composerImpl.q(false)
                    // d_2.g receives isVisible, the enter and exit transitions, and the
                    // ToolSheetContent over fourth's array, sheetState and tool, wrapped by f_2.c
                    // under a fixed key. It follows the inner box as a later child of the outer
                    // box.
                    androidx.compose.animation.d_2.g(isVisible, null, enter, androidx.compose.animation.x.p(exitSpec, exitOffsetOf),
                        null,
                        androidx.compose.runtime.internal.f_2.c(1024967343,
                            ToolSheetContent(fourth as Array<Pair<*, *>>, sheetState, tool, 0), composer), composer, 200064, 18)
                    composerImpl.W(1914699737)
                    var reset = composerImpl.M()
                    if (reset === empty) {
                        reset = ResetStateCallback(sheetState, 14)
                        composerImpl.g0(reset)
                    }
                    val onBack = reset as Function0<*>
                    composerImpl.q(false)
                    // c_2.a receives onBack, built from ResetStateCallback(sheetState, 14),
                    // together with isVisible, so it is tied to the same visibility flag as the
                    // sheet.
                    androidx.activity.compose.c_2.a(48, 0, composer, onBack, isVisible)
                    // This q(true) closes the outer fill-max box opened at the start of the
                    // branch.
                    composerImpl.q(true)
                }
                return Unit
            }
            8 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // When second is null, only the hint text appears; any non-null value,
                    // including 0.0, builds the full table.
                    val oneRepMax = second as Double?
                    if (oneRepMax == null) {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(1234748199)
                        val hintStyle: K_2 = TypeScale.smallStyle
                        val colors = first as AppColors
                        O0_2.b("Type a max to see its percentages.",
                            androidx.compose.foundation.layout.c_2.u(modifierCompanion, 16f, 14f), colors.textMuted, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composerImpl, 54, 0, 65528)
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(1235105939)
                        val calculator = third as PercentCalculatorUi
                        // 40% to 100% in steps of 5, plus the programmed percent when it is missing
                        var percents: List<Double> = (0..12).map { it * 5 + 40.0 }
                        val programmedPercent = calculator.programmedPercent
                        if (programmedPercent != null && !(programmedPercent <= 0.0) && !percents.contains(programmedPercent)) {
                            percents = (percents + programmedPercent).sorted()
                        }
                        // Each row passes the percent, oneRepMax, the calculator and fourth cast
                        // to SessionCallbacks? to percentRow. Its divider sits in a per-row group,
                        // so every row opens and closes one group whether or not it draws a
                        // divider.
                        percents.forEachIndexed { index, percent ->
                            AppHooks.percentRow(percent, oneRepMax, calculator, fourth as SessionCallbacks?, composerImpl, 0)
                            composerImpl.W(39849798)
                            // A divider follows every row except the last; for example, 14 rows
                            // give 13 dividers.
                            if (index < percents.lastIndex) {
                                Dividers.divider(0, composerImpl, 0, 1)
                            }
                            composerImpl.q(false)
                        }
                        // This q(false) closes the table group opened before the loop, matching
                        // the hint path's single group.
                        composerImpl.q(false)
                    }
                }
                return Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The plate list is derived from the LoadUnit in first. An empty list emits no
                    // rows and no dividers, but the branch still returns Unit.
                    val plates = Plate.platesFor(first as LoadUnit)
                    plates.forEachIndexed { index, plate ->
                        val renderer = fourth as PlateSelectorSheetCallbacks
                        // Each row receives its plate, the PlateSettings from second, the
                        // PlateStyle from third and the callbacks from fourth; all three casts are
                        // repeated for every plate.
                        androidx.compose.runtime.drawComposable(composer as androidx.compose.runtime.Composer, 0) { PlateToggleRow(plate, second as PlateSettings, third as PlateStyle, renderer) }
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(1110708040)
                        // Dividers go only between rows, each in its own group; for example, four
                        // plates give three dividers.
                        if (index < plates.lastIndex) {
                            Dividers.divider(62, composerImpl, 6, 0)
                        }
                        composerImpl.q(false)
                    }
                }
                return Unit
            }
        }
    }
}
