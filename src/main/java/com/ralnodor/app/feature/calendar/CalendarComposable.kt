/*
 * Draws a set of small Compose bodies for the gym and calendar screens from one class, whose id
 * field picks the body that invoke draws. Each instance holds one MutableState<Any?> and an
 * AppColors set. A branch casts the state to the type it expects, reads it for display and hands
 * the same state object to the click, toggle or field handlers it builds. Ids 14 and 18 build
 * nested instances with ids 13 and 17 over the same state and colors, so a section and the rows
 * inside it read one value. Handlers are built only when the composer hands back Composer.Empty
 * or, for some, when a check on the inputs they capture reports a change.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.*
import actions.SelectAction
import com.ralnodor.app.StateResetAction
import com.ralnodor.app.feature.gym.GymFlagFunction
import com.ralnodor.app.feature.gym.GymMemberExporter
import com.ralnodor.app.feature.gym.desk.FieldUpdater
import com.ralnodor.app.feature.gym.measurements.MeasurementDraft
import com.ralnodor.app.feature.gym.reports.AccountingFormat
import com.ralnodor.app.feature.gym.screens.GymSetToggleHandler
import com.ralnodor.app.feature.gym.screens.MemberToggleAction
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.social.StateSetter
import com.ralnodor.app.feature.social.ui.ResetStateCallback
import com.ralnodor.app.ui.components.AppComponents
import glyphs.Glyphs
import helpers.ComposeHelpers
import icons.FabIcons
import shapes.Shapes
import app.theme.AppColors
import theme.Spacing
import theme.TextStyleUtil
import theme.TextStyles
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The name the gym screens build these bodies under. */
typealias CalendarComposable = CalendarComposableLambda

/**
 * Composable bodies for the calendar and gym screens, all reading one [state] and drawn with [colors].
 * [id] picks which body [invoke] draws.
 */
class CalendarComposableLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. 0 draws the floating button and 12 the blood pressure pair. 13
     * and 14 draw the accounting format list and its section, 17 and 18 the export columns and
     * their section. 20 to 23 draw the hints, the time and the name field, and 1 to 11, 15, 16 and
     * 19 draw a string header. Any value outside 0 to 23, such as 24 or -1, draws the
     * stop-the-clock sheet.
     */
    @JvmField
    val id: Int

    /**
     * The value's type depends on id: a String for the headers and ids 20, 22 and 23, a
     * MeasurementDraft for 12, an AccountingFormat for 13 and 14, a Set for 17 (which 18 passes
     * on) and a LocalTime for 21. A value of another type throws ClassCastException at the
     * branch's cast when it is drawn. Id 0 and the sheet don't read it here; they only pass it to
     * their handlers.
     */
    @JvmField
    val state: androidx.compose.runtime.MutableState<Any?>

    /**
     * Read by the branches for text, surface and mark colors; the nested instances built by ids 14
     * and 18 receive this same object.
     */
    @JvmField
    val colors: AppColors

    /**
     * State-first constructor, the form ids 14 and 18 use when they build nested instances.
     */
    constructor(state: androidx.compose.runtime.MutableState<Any?>, colors: AppColors, id: Int) {
        this.id = id
        this.state = state
        this.colors = colors
    }

    /**
     * Sets the same three fields as the other constructor. Only the order of the first two
     * parameters differs, so either form gives the same setup.
     */
    constructor(colors: AppColors, state: androidx.compose.runtime.MutableState<Any?>, id: Int) {
        this.id = id
        this.colors = colors
        this.state = state
    }

    /** One row per export column, each with a switch that adds or removes it from the selected set. */
    private fun columnsSection(p1: Any?, p2: Any?, p3: Any?): Any {
        // p1 is not read. p2 must be the composer and p3 a Number, whose Int value carries the
        // change bits tested just below.
        val composer = p2 as androidx.compose.runtime.i
        val changed = (p3 as Number).toInt()
        // Masks the bits with 0x11. Both 16 (0x10) and 48 (0x30) mask to 16, and if the composer's
        // D check also holds, only Q is called and the row-drawing branch is skipped. Values such
        // as 0 or 17 mask to 0 and 17, so the rows are drawn.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            // Each entry of GymMemberExporter.columnLabels is split into a key and a label. The
            // key is used for the membership test and for both handlers; the label is used only as
            // the row text. Rows follow the list's order.
            GymMemberExporter.columnLabels.forEachIndexed { index, (key, label) ->
                val composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.W(-531912408)
                // Places a divider before each row except the first, so four columns give three
                // dividers and a single column gives none.
                if (index > 0) {
                    GymUiComponents.divider(0.0f, composerImpl, 0, 1)
                }
                composerImpl.q(false)
                val selectedColumns = this.state
                // The state must hold a Set, and a key absent from it shows the row as off. Two
                // rows with the same key would both read the same membership.
                val isShown = (selectedColumns.value as Set<*>).contains(key)
                val modifier = androidx.compose.ui.m_2.a
                val fullWidth = androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f)
                composerImpl.W(402207074)
                // Kotlin's or on Booleans evaluates both sides, so both composer checks run on
                // each pass even when the first already reports a change. With || the key check
                // would be skipped whenever isShown compared as changed.
                val inputsChanged = composerImpl.h(isShown) or composerImpl.g(key)
                var toggle = composerImpl.M()
                val empty = androidx.compose.runtime.Composer.Empty
                // A new MemberToggleAction is built when either check reports a change or the
                // composer hands back Composer.Empty. Otherwise the value handed back is used as
                // it is, so the handler holds the isShown that was current when it was built.
                if (inputsChanged || toggle === empty) {
                    toggle = MemberToggleAction(isShown, key, selectedColumns)
                    composerImpl.g0(toggle)
                }
                // Unchecked cast to a no-argument function. Whatever the composer handed back must
                // implement one, or this line throws ClassCastException.
                val onToggle = toggle as () -> Unit
                composerImpl.q(false)
                // The whole full-width row is made tappable with onToggle. Tapping the label
                // therefore reaches the state through MemberToggleAction, while the switch at the
                // end of the row has its own handler.
                val rowModifier = androidx.compose.foundation.layout.c_2.u(
                    androidx.compose.foundation.layout.m0_2.j(
                        AppComponents.tappable(fullWidth, onToggle, false, 5),
                        48f,
                        0.0f,
                        2,
                    ),
                    20f,
                    4f,
                )
                val verticalCenter = androidx.compose.ui.Alignment.CenterVertically
                val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                    androidx.compose.foundation.layout.h.a,
                    verticalCenter,
                    composerImpl,
                    48,
                )
                // The reads here, then a0, then the branch on O, then the c_2.O calls form a
                // sequence that recurs for each layout node in this file. A new node should copy
                // the sequence in full and in this order.
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = androidx.compose.ui.a_2.d(composerImpl, rowModifier)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                // ComposeHelpers.updateKeyHash runs when O is set or when the value handed back
                // differs from the keyHash read before a0. It is skipped otherwise.
                if (composerImpl.O || composerImpl.M() != keyHash) {
                    ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                val rowScope = androidx.compose.foundation.layout.k0_2.a
                val bodyStyle = TextStyles.body
                val textColor = this.colors.primaryText
                // The label is drawn in primaryText with the body style.
                androidx.compose.material3.O0_2.b(
                    label, rowScope.a(modifier, true), textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, bodyStyle, composerImpl, 0, 0, 65528,
                )
                composerImpl.W(-1145172607)
                // Unlike onToggle, this handler is rebuilt only when the key check reports a
                // change. GymSetToggleHandler is not given isShown, so a change in the selection
                // alone does not produce a new one.
                val keyChanged = composerImpl.g(key)
                var checkedChange = composerImpl.M()
                if (keyChanged || checkedChange === empty) {
                    // The cast to MutableState<Set<String>> is not checked at runtime because of
                    // generic erasure. Only the MutableState type is verified here; the element
                    // types are not.
                    checkedChange = GymSetToggleHandler(key, selectedColumns as MutableState<Set<String>>, 1)
                    composerImpl.g0(checkedChange)
                }
                val onCheckedChange = checkedChange as (Any?) -> Unit
                composerImpl.q(false)
                // The switch is given the isShown read from the state on this pass, together with
                // the handler resolved above.
                AppComponents.toggle(isShown, onCheckedChange, null, false, composerImpl, 0, 12)
                // q(true) follows the row's content, so the label and the switch sit between it
                // and the a0 call that opened this row.
                composerImpl.q(true)
            }
        }
        // Returns Unit on both paths, and invoke passes it straight back for id 17.
        return Unit
    }

    /** The chosen time, in the device's short time format. */
    private fun timeValue(p1: Any?, p2: Any?, p3: Any?): Any {
        // Same entry checks as columnsSection: p1 is unused, p2 is the composer and p3 is a Number
        // of change bits.
        val composer = p2 as androidx.compose.runtime.i
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            // The state must hold a LocalTime, or this cast throws. ofLocalizedTime with
            // FormatStyle.SHORT takes the default locale, so 14:05 shows as 2:05 PM under a US
            // English locale and as 14:05 under a German one. Seconds are not shown.
            val text = (state.value as LocalTime).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
            val bodyStyle = TextStyles.body
            // Drawn in the accent color with the body style and no modifier.
            androidx.compose.material3.O0_2.b(
                text, null, colors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, bodyStyle, composer, 0, 0, 65530,
            )
        }
        return Unit
    }

    /** Shown in place of the member list when it is empty: either nobody is approved yet, or the search matched nobody. */
    private fun emptyMembersHint(p1: Any?, p2: Any?, p3: Any?): Any {
        // Entry checks match the other helpers; only p2 and p3 are used.
        val composer = p2 as androidx.compose.runtime.i
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            val searchTerm = this.state
            // Only an empty string picks the first message. A search of a single space has length
            // 1, so it falls to the second branch and is quoted back.
            val text = if ((searchTerm.value as String).length == 0) {
                "No approved members yet. Approve someone first and they'll appear here."
            } else {
                // For a search of ana, ComposeHelpers.concat receives the opening text ending in a
                // left curly quote, then ana, then a right curly quote with a full stop.
                ComposeHelpers.concat("Nobody matches \u201c", searchTerm.value as String, "\u201d.")
            }
            val captionStyle = TextStyles.caption
            androidx.compose.material3.O0_2.b(
                text, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, captionStyle, composer, 0, 0, 65530,
            )
        }
        return Unit
    }

    /** Text field editing the gym's name. */
    private fun gymNameField(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as androidx.compose.runtime.i
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            // The state must hold a String. The same state object is both the source of the shown
            // value and the target that StateSetter is given.
            val name = this.state
            val value = name.value as String
            val fullWidth = androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1.0f)
            val fieldColor = colors.fieldSurface
            val composerImpl = composer as androidx.compose.runtime.m_2
            composerImpl.W(2029977653)
            // StateSetter is rebuilt only when the composer's check on the state object reports a
            // change or Composer.Empty comes back. A different MutableState passed on a later pass
            // gets a fresh setter; otherwise the value handed back is kept.
            val nameChanged = composerImpl.g(name)
            var valueChange = composerImpl.M()
            if (nameChanged || valueChange === androidx.compose.runtime.Composer.Empty) {
                valueChange = StateSetter(name, 20)
                composerImpl.g0(valueChange)
            }
            val onValueChange = valueChange as (Any?) -> Unit
            composerImpl.q(false)
            // Passes the current text, onValueChange, a full-width modifier, a fixed sample name
            // string and the fieldSurface color.
            AppComponents.textField(
                value, onValueChange, fullWidth, "CrossFit AM", 0, 0, null, false, 0, false, null,
                fieldColor, false, null, null, null, 0, composerImpl, 3456, 0, 129008,
            )
        }
        return Unit
    }

    /**
     * Dispatches on id and returns Unit from every branch. p1 is read only by id 12, which needs a
     * FocusRequester. Each branch casts p2 to the composer, and all but id 0 cast p3 to a Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Locals read once and shared by the branches below. startAlignment is used by id 13 and
        // the sheet; empty is used by ids 0, 12 and 13 and by the sheet.
        val startAlignment = androidx.compose.ui.Alignment.Start
        val empty = androidx.compose.runtime.Composer.Empty
        val modifier = androidx.compose.ui.m_2.a
        val state = this.state
        val colors = this.colors
        when (this.id) {
            0 -> {
                // Round floating button with a shadow.
                val composer = p2 as androidx.compose.runtime.i
                // Id 0 never reads p3 and has no skip check, so it runs its drawing steps on each
                // call.
                val buttonSize = androidx.compose.foundation.layout.m0_2.o(modifier, 52f)
                val shape = Shapes.round
                val shadowColor = androidx.compose.ui.graphics.y.b
                val background = androidx.compose.foundation.d_2.g(
                    androidx.compose.ui.draw.a_2.c(
                        androidx.compose.ui.draw.a_2.k(buttonSize, 10f, shape, shadowColor, shadowColor, 4),
                        shape,
                    ),
                    colors.floatingSurface,
                    androidx.compose.ui.graphics.RectangleShape,
                )
                val composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.W(-2026668718)
                var click = composerImpl.M()
                // The click handler is built only when the composer hands back Composer.Empty. The
                // state is not compared, so this branch never builds a second StateResetAction for
                // a different state object.
                if (click === empty) {
                    click = StateResetAction(state, 12)
                    composerImpl.g0(click)
                }
                val onClick = click as () -> Unit
                composerImpl.q(false)
                // The tappable wraps the shadowed, filled background, so the click area matches
                // the 52-size button.
                val clickable = AppComponents.tappable(background, onClick, false, 7)
                composerImpl.W(-2026667072)
                var semantics = composerImpl.M()
                // Same once-only rule. LambdaDispatcher(8) takes no state, so it never needs
                // rebuilding.
                if (semantics === empty) {
                    semantics = LambdaDispatcher(8)
                    composerImpl.g0(semantics)
                }
                val applySemantics = semantics as (Any?) -> Unit
                composerImpl.q(false)
                val withSemantics = androidx.compose.ui.semantics.m_2.b(clickable, false, applySemantics)
                // The icon sits in a box placed with Alignment.Center.
                val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = androidx.compose.ui.a_2.d(composerImpl, withSemantics)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, boxPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.M() != keyHash) {
                    ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                val icon = FabIcons.icon()
                val iconSize = androidx.compose.foundation.layout.m0_2.o(modifier, 24f)
                // The 24-size icon from FabIcons is tinted with onFloatingSurface, the color
                // paired with the button's floatingSurface fill.
                androidx.compose.material3.O_2.a(432, 0, colors.onFloatingSurface, composerImpl, iconSize, icon, null)
                // q(true) follows the icon and ends the box opened by a0 above.
                composerImpl.q(true)
                return Unit
            }
            // Ids 1 to 11, 15, 16 and 19 each draw the state's String in the subhead style at
            // weight W600. They differ only in color and in the numbers passed to c_2.u or c_2.t.
            // Ids 3, 6 and 10 use accent and the rest use emphasis. Ids 8 and 9 pass one value,
            // 20, to c_2.t; the others pass two, such as 20 and 8 here, to c_2.u.
            1 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // A non-String state throws ClassCastException here, before anything is drawn.
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 8f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 8f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            3 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    // Accent, where ids 1 and 2 use emphasis; the second number is 6 here rather
                    // than 8.
                    val color = colors.accent
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 6f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            4 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 6f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            5 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 8f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            6 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    // Accent with 20 and 10, unlike id 7 below, which passes the same numbers with
                    // emphasis.
                    val color = colors.accent
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 10f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            7 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 10f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            8 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    // Single-value c_2.t variant, shared only with id 9.
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.t(modifier, 20f), color,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528,
                    )
                }
                return Unit
            }
            9 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.t(modifier, 20f), color,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528,
                    )
                }
                return Unit
            }
            10 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    // Accent with 20 and 4, the smallest second number among the headers.
                    val color = colors.accent
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 4f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            11 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 8f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            12 -> {
                // Blood pressure entry: systolic / diastolic.
                val focusRequester = p1 as androidx.compose.ui.focus.FocusRequester
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // When the low bits under 6 are clear, one of them is set from the composer's
                // check on focusRequester. For changed 16, dirty becomes 18 if the check is false
                // and 20 if it is true; a changed of 18 already has a bit under 6 and stays 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.m_2).g(focusRequester)) 4 else 2)
                } else {
                    changed
                }
                // The mask widens to 0x13 to include those bits. 18 masks to 18, so it may take
                // the skip path; 20 masks to 16, so the fields are drawn.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The state must hold a MeasurementDraft. systolic is read before the first
                    // field, and diastolic is read again from state.value after the separator.
                    val systolic = (state.value as MeasurementDraft).systolic
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(2007805701)
                    val stateChanged = composerImpl.g(state)
                    var systolicChange = composerImpl.M()
                    // FieldUpdater with 9 is built when the state check reports a change or
                    // Composer.Empty comes back; otherwise the value handed back is used.
                    if (stateChanged || systolicChange === empty) {
                        systolicChange = FieldUpdater(state, 9)
                        composerImpl.g0(systolicChange)
                    }
                    val onSystolicChange = systolicChange as (Any?) -> Unit
                    composerImpl.q(false)
                    // Only this field carries the focusRequester, so a focus request through p1
                    // targets the systolic input. The sample strings 120 and 80 distinguish the
                    // two fields.
                    GymUiComponents.GymTextField(
                        systolic, onSystolicChange,
                        androidx.compose.ui.focus.a_2.e(androidx.compose.foundation.layout.m0_2.s(modifier, 44f), focusRequester),
                        "120", 3, 0, false, null, 6, false, 0, false, composerImpl, 27648, 0, 3808,
                    )
                    val bodyStyle = TextStyles.body
                    val separatorColor = colors.secondaryText
                    // The slash between the two fields is drawn in secondaryText with the body
                    // style.
                    androidx.compose.material3.O0_2.b(
                        "/", androidx.compose.foundation.layout.c_2.v(modifier, 6f, 0.0f, 2),
                        separatorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                        composerImpl, 54, 0, 65528,
                    )
                    val diastolic = (state.value as MeasurementDraft).diastolic
                    composerImpl.W(2007819974)
                    val stateChangedAgain = composerImpl.g(state)
                    var diastolicChange = composerImpl.M()
                    // A second, separate handler, FieldUpdater with 10, sits behind its own state
                    // check and its own group key.
                    if (stateChangedAgain || diastolicChange === empty) {
                        diastolicChange = FieldUpdater(state, 10)
                        composerImpl.g0(diastolicChange)
                    }
                    val onDiastolicChange = diastolicChange as (Any?) -> Unit
                    composerImpl.q(false)
                    // The diastolic field gets no focus modifier, only its own width value of 40.
                    GymUiComponents.GymTextField(
                        diastolic, onDiastolicChange,
                        androidx.compose.foundation.layout.m0_2.s(modifier, 40f), "80", 3, 0, false, null, 0, false, 0,
                        false, composerImpl, 28032, 0, 4064,
                    )
                }
                return Unit
            }
            13 -> {
                // One selectable row per accounting format, with a check mark on the chosen one.
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Rows come from AccountingFormat.entries, so they follow the enum's
                    // declaration order, and a new constant appears as a new row with no change
                    // here.
                    AccountingFormat.entries.forEachIndexed { index, format ->
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(1600093422)
                        // A divider goes before each row except the first, so three formats give
                        // two dividers.
                        if (index > 0) {
                            GymUiComponents.divider(0.0f, composerImpl, 0, 1)
                        }
                        composerImpl.q(false)
                        // The state must hold an AccountingFormat. Equality with it decides the
                        // check mark, so at most one row is marked.
                        val selected = format == (state.value as AccountingFormat)
                        val fullWidth = androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f)
                        composerImpl.W(-182101801)
                        val selectedChanged = composerImpl.h(selected)
                        var semantics = composerImpl.M()
                        // The semantics lambda captures selected, so it is rebuilt whenever the
                        // check on selected reports a change.
                        if (selectedChanged || semantics === empty) {
                            semantics = GymFlagFunction(selected, 7)
                            composerImpl.g0(semantics)
                        }
                        val applySemantics = semantics as (Any?) -> Unit
                        composerImpl.q(false)
                        val withSemantics = androidx.compose.ui.semantics.m_2.b(fullWidth, true, applySemantics)
                        composerImpl.W(-182096256)
                        val formatChanged = composerImpl.g(format)
                        var select = composerImpl.M()
                        // SelectAction is rebuilt only when the format check reports a change. The
                        // state is not compared, so the handler keeps the state object it was
                        // built with.
                        if (formatChanged || select === empty) {
                            select = SelectAction(14, format, state)
                            composerImpl.g0(select)
                        }
                        val onSelect = select as () -> Unit
                        composerImpl.q(false)
                        // The tappable row is built on top of the semantics modifier, then given
                        // GymUiComponents.rowPadding.
                        val rowModifier = androidx.compose.foundation.layout.c_2.s(
                            AppComponents.tappable(withSemantics, onSelect, false, 7),
                            GymUiComponents.rowPadding,
                        )
                        val verticalCenter = androidx.compose.ui.Alignment.CenterVertically
                        // The row spaces its children by 12 and centers them vertically: first the
                        // text column, then the mark box.
                        val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                            androidx.compose.foundation.layout.h.g(12f),
                            verticalCenter,
                            composerImpl,
                            54,
                        )
                        val rowKeyHash = composerImpl.P
                        val rowLocalMap = composerImpl.n()
                        val rowMaterialized = androidx.compose.ui.a_2.d(composerImpl, rowModifier)
                        val constructor = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                        androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, setMeasurePolicy)
                        val setLocalMap = androidx.compose.ui.node.g_2.e
                        androidx.compose.runtime.c_2.O(composerImpl, rowLocalMap, setLocalMap)
                        val setKeyHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                            ComposeHelpers.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        val setModifier = androidx.compose.ui.node.g_2.d
                        androidx.compose.runtime.c_2.O(composerImpl, rowMaterialized, setModifier)
                        val textModifier = androidx.compose.foundation.layout.k0_2.a.a(modifier, true)
                        // The text column stacks the label and the detail with a gap of 2, aligned
                        // to the start.
                        val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                            androidx.compose.foundation.layout.h.g(2f),
                            startAlignment,
                            composerImpl,
                            6,
                        )
                        val columnKeyHash = composerImpl.P
                        val columnLocalMap = composerImpl.n()
                        val columnMaterialized = androidx.compose.ui.a_2.d(composerImpl, textModifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, columnPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, columnLocalMap, setLocalMap)
                        if (composerImpl.O || composerImpl.M() != columnKeyHash) {
                            ComposeHelpers.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, columnMaterialized, setModifier)
                        val label = format.label
                        // The label uses the body style at weight W600 in primaryText; the detail
                        // below uses caption in secondaryText.
                        val labelStyle = TextStyleUtil.withWeight(TextStyles.body, androidx.compose.ui.text.font.FontWeight.W600)
                        androidx.compose.material3.O0_2.b(
                            label, null, colors.primaryText, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, labelStyle, composerImpl, 0, 0, 65530,
                        )
                        val detail = format.detail
                        val captionStyle = TextStyles.caption
                        androidx.compose.material3.O0_2.b(
                            detail, null, colors.secondaryText, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, captionStyle, composerImpl, 0, 0, 65530,
                        )
                        // q(true) ends the text column before the mark box opens, so the box is
                        // the column's sibling inside the row.
                        composerImpl.q(true)
                        // The 22 size is used for both the box and the check icon. The box is
                        // emitted for each row, so only its content depends on selected.
                        val markSize = 22f
                        val markBoxModifier = androidx.compose.foundation.layout.m0_2.o(modifier, markSize)
                        val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                        val boxKeyHash = composerImpl.P
                        val boxLocalMap = composerImpl.n()
                        val boxMaterialized = androidx.compose.ui.a_2.d(composerImpl, markBoxModifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, boxPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, boxLocalMap, setLocalMap)
                        if (composerImpl.O || composerImpl.M() != boxKeyHash) {
                            ComposeHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, boxMaterialized, setModifier)
                        composerImpl.W(768424397)
                        // The check icon in accent is drawn only for the selected format; other
                        // rows leave their box empty.
                        if (selected) {
                            val checkIcon = Glyphs.check()
                            val iconModifier = androidx.compose.foundation.layout.m0_2.o(modifier, markSize)
                            androidx.compose.material3.O_2.a(432, 0, colors.accent, composerImpl, iconModifier, checkIcon, null)
                        }
                        // This call follows the box content and ends the drawing for this format
                        // before the next entry.
                        androidx.compose.foundation.layout.e0_2.x(composerImpl, false, true, true)
                    }
                }
                return Unit
            }
            // Wraps the id 13 list in a gymSection that may carry a hint line.
            14 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    GymUiComponents.gymSection(
                        null, null,
                        if ((state.value as AccountingFormat) != AccountingFormat.Csv) {
                            "Account names come from the website: Payments, Export for accounting, Your accounts."
                        } else {
                            null
                        },
                        null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(-740994579, CalendarComposableLambda(state, colors, 13), composer),
                        composer,
                        1572864, 59,
                    )
                }
                return Unit
            }
            15 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 8f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            16 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 8f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            // Id 17 draws the export columns; it is reached from the section that id 18 builds.
            17 -> return columnsSection(p1, p2, p3)
            18 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Wraps id 17 in a section titled Columns, built here with the same state and
                    // colors.
                    GymUiComponents.gymSection(
                        null, "Columns", null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(1146494710, CalendarComposableLambda(state, colors, 17), composer),
                        composer,
                        1572912, 61,
                    )
                }
                return Unit
            }
            19 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val value = state.value as String
                    val style = TextStyleUtil.withWeight(TextStyles.subhead, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = colors.emphasis
                    androidx.compose.material3.O0_2.b(
                        value, androidx.compose.foundation.layout.c_2.u(modifier, 20f, 8f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0,
                        65528,
                    )
                }
                return Unit
            }
            20 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Same rule as emptyMembersHint, with a shorter first message. Only an empty
                    // string gives it; any other term, spaces included, gets the Nobody matches
                    // text.
                    val text = if ((state.value as String).length == 0) {
                        "No approved members yet."
                    } else {
                        ComposeHelpers.concat("Nobody matches \u201c", state.value as String, "\u201d.")
                    }
                    val captionStyle = TextStyles.caption
                    androidx.compose.material3.O0_2.b(
                        text, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, captionStyle, composer, 0, 0, 65530,
                    )
                }
                return Unit
            }
            // Ids 21 to 23 delegate to the private helpers, which use the same entry checks.
            21 -> return timeValue(p1, p2, p3)
            22 -> return emptyMembersHint(p1, p2, p3)
            23 -> return gymNameField(p1, p2, p3)
            else -> {
                // Confirmation sheet shown when closing while the clock still runs.
                val composer = p2 as androidx.compose.runtime.i
                // Any id outside 0 to 23 lands here. The state is never read, only handed to the
                // two ResetStateCallback handlers.
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The sheet spans the full width and takes Spacing.sheetHorizontal and
                    // Spacing.sheetVertical as its two padding values.
                    val sheetModifier = androidx.compose.foundation.layout.c_2.u(
                        androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f),
                        Spacing.sheetHorizontal,
                        Spacing.sheetVertical,
                    )
                    // The column spaces the title, message and buttons by Spacing.sheetGap and
                    // aligns them to the start.
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(Spacing.sheetGap),
                        startAlignment,
                        composer,
                        0,
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, sheetModifier)
                    val constructor = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val titleStyle = TextStyles.title
                    val titleColor = colors.primaryText
                    // The title spans the full width in primaryText with the title style.
                    androidx.compose.material3.O0_2.b(
                        "Stop the clock?",
                        androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f), titleColor, 0L, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.h(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 54, 0, 65016,
                    )
                    val subheadStyle = TextStyles.subhead
                    val messageModifier = androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f)
                    val centered = androidx.compose.ui.text.style.h(3)
                    // The message uses subhead in secondaryText and the same full-width modifier
                    // and text style value as the title.
                    androidx.compose.material3.O0_2.b(
                        "The clock is still running.", messageModifier, colors.secondaryText, 0L, null, null, null,
                        0L, null, centered, 0L, 0, false, 0, 0, null, subheadStyle, composer, 54, 0, 65016,
                    )
                    composerImpl.W(-2098264086)
                    var stopAndClose = composerImpl.M()
                    // Built only on Composer.Empty, like the click in id 0, so a later state
                    // object does not reach this handler through this path.
                    if (stopAndClose === empty) {
                        stopAndClose = ResetStateCallback(state, 20)
                        composerImpl.g0(stopAndClose)
                    }
                    val onStopAndClose = stopAndClose as () -> Unit
                    composerImpl.q(false)
                    // Stop and Close is given emphasis as its color; Keep Going passes 0L in that
                    // position instead.
                    AppComponents.button(
                        "Stop and Close", onStopAndClose, null, false, null, colors.emphasis, composer, 54,
                        28,
                    )
                    composerImpl.W(-2098255856)
                    var keepGoing = composerImpl.M()
                    if (keepGoing === empty) {
                        // A second callback over the same state, with 21 instead of 20; the two
                        // buttons' handlers differ only in that number.
                        keepGoing = ResetStateCallback(state, 21)
                        composerImpl.g0(keepGoing)
                    }
                    val onKeepGoing = keepGoing as () -> Unit
                    composerImpl.q(false)
                    AppComponents.button("Keep Going", onKeepGoing, null, false, null, 0L, composer, 54, 60)
                    // q(true) follows the second button and ends the column opened by a0 above.
                    composerImpl.q(true)
                }
                // Returns Unit whether the sheet was drawn or the skip path ran.
                return Unit
            }
        }
    }
}
