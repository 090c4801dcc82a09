/*
 * Builds many unrelated pieces of UI behind one Function3, whose invoke switches on kind. Each of
 * kinds 0 to 12 draws one body, and any other value draws the workout navigation bar. Each branch
 * casts the two Any? fields to the types it needs, and flag acts as a selector or a checked state.
 * A constructor call must therefore pair kind with matching first and second values, or the cast
 * throws. The numbered branches all start by testing the changed bits, and some then build click
 * handlers from M(), Composer.Empty and g0 so that a handler is rebuilt only when a change check
 * reports true or nothing is stored yet. Column, Row and Box style nodes are emitted by hand: m or
 * j0 first, then the g_2 setters in one fixed order.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import androidx.compose.runtime.Composer
import app.util2.AppUtils
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.desk.FieldValueSetter
import com.ralnodor.app.feature.gym.desk.ReceiptFormat
import com.ralnodor.app.feature.gym.measurements.MeasureFormat
import com.ralnodor.app.feature.gym.measurements.MeasurementList
import com.ralnodor.app.feature.gym.screens.GymActionHandler
import com.ralnodor.app.feature.gym.screens.GymScreens
import com.ralnodor.app.feature.gym.screens.HostingSection
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.program.builder.ExerciseFieldUpdater
import com.ralnodor.app.feature.program.builder.repsModeRow
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.builder.switchField as rangeToggleRow
import com.ralnodor.app.feature.program.builder.stepperField as repsRangeField
import com.ralnodor.app.feature.program.ui.EmptyState
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.social.data.ChallengeStanding
import com.ralnodor.app.feature.social.data.RosterEntry
import com.ralnodor.app.feature.social.data.displayName
import com.ralnodor.app.feature.social.ui.SocialComposablesKt
import com.ralnodor.app.feature.social.ui.StandingRow
import com.ralnodor.app.feature.tools.access.LiftTool
import com.ralnodor.app.feature.tools.access.ToolDemo
import com.ralnodor.app.feature.workout.ExerciseUi
import com.ralnodor.app.feature.workout.NavigationBar
import com.ralnodor.app.feature.workout.WorkoutScreenActions
import com.ralnodor.app.ui.components.AppComponents
import icons.ActionIcons
import icons.AppIcons
import icons.StatusIcons
import app.gym.model.GymMembership
import outline.Outlines
import app.theme.AppColors
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale
import java.util.Locale

/**
 * Composable content lambdas that capture two values and a flag; [kind] selects the body.
 */
class ComposeLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Holds the same fields as the primary constructor with flag moved to the middle. It only
     * reorders the parameters and forwards them unchanged, so a call site can pass its arguments
     * in this order and still fill first, second, flag and kind.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) : this(first, second, flag, kind)

    /**
     * Takes flag first and forwards straight to the primary constructor, like the other secondary
     * one. All three forms build identical objects for the same four values.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, kind: Int) : this(first, second, flag, kind)

    /**
     * Receives a scope, the composer and an Int of changed bits. Every numbered branch unpacks the
     * composer and bits the same way, then casts first and second; a kind paired with the wrong
     * argument types fails with ClassCastException at the cast, not at construction. Only kinds 6,
     * 7, 8 and 11 read scope as a RowScope, and kind 10 reads it as a ChallengeStanding; all other
     * kinds ignore it.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        // Shared horizontal alignment used by the hand-built column layouts in kinds 4, 7 and 11.
        val start = androidx.compose.ui.Alignment.Start
        // Each value read from M() is compared against this by identity. A match is treated like a
        // changed input, so a fresh handler is built and passed to g0.
        val empty = androidx.compose.runtime.Composer.Empty
        // Base modifier that every padding, size and weight chain below starts from.
        val modifier = androidx.compose.ui.m_2.a
        // Any kind outside 0 to 12, including negative values, falls to the final else and draws
        // the navigation bar.
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // (changed and 0x11) == 16 holds only when bit 4 is set and bit 0 is clear; for
                // example 16 gives 16, but 17 gives 17. Only then is D() consulted, and if it
                // returns true, Q() is called and nothing else in the branch runs. Kinds 1, 2, 3,
                // 4, 5, 9 and 12 repeat this test unchanged.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // These casts assume kind 0 was constructed with a CalendarState as first and
                    // CalendarCallbacks as second.
                    val callbacks = second as CalendarCallbacks
                    val state = first as CalendarState
                    val impl = composer as androidx.compose.runtime.m_2
                    // flag chooses between the full calendar screen content and the plain item
                    // list; both receive the same state and callbacks.
                    if (flag) {
                        // The two arms pass different integer keys to W, and both end in the
                        // single q(false) below. Each path therefore makes exactly one W call
                        // followed by one q(false).
                        impl.W(1975079108)
                        androidx.compose.runtime.drawComposable(impl, 0) { CalendarComposables.CalendarScreenContent(state, callbacks) }
                    } else {
                        impl.W(1975080261)
                        androidx.compose.runtime.drawComposable(impl, 0) { ItemList(state, callbacks) }
                    }
                    impl.q(false)
                }
            }

            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same bit test as kind 0, with first and second read as two String states: the
                // one to exclude and the current selection.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Every payment method except the one held in the first state.
                    val entries = listOf("cash", "card_machine", "cheque", "other")
                        .filter { it != (first as androidx.compose.runtime.MutableState<String>).value }
                    // One ActionButton is drawn per remaining method, in the list's order. With
                    // the first state holding "cheque", the buttons are cash, card_machine and
                    // other.
                    for (method in entries) {
                        val labels = ReceiptFormat.itemLabels
                        // flag is forwarded to ReceiptFormat.paymentMethodLabel together with the
                        // method key to get the button title.
                        val label = ReceiptFormat.paymentMethodLabel(method, flag)
                        val selectedState = second as androidx.compose.runtime.MutableState<String?>
                        // The button's enabled argument is true only when the second state already
                        // holds this method; a null selection matches none of the methods.
                        val selected = selectedState.value == method
                        val impl = composer as androidx.compose.runtime.m_2
                        impl.W(-1125992214)
                        // A new FieldValueSetter is made only when g reports true for the
                        // selection state or for the method, or when M() returns Composer.Empty.
                        // Otherwise the value from M() is cast and used as the click handler.
                        // Because this sits inside the loop, each iteration reads, and may store,
                        // its own handler.
                        val changed2 = impl.g(selectedState) or impl.g(method)
                        var next = impl.M()
                        if (changed2 || next === empty) {
                            next = FieldValueSetter(method, selectedState, 2)
                            impl.g0(next)
                        }
                        val onSelect = next as () -> Unit
                        impl.q(false)
                        androidx.compose.runtime.drawComposable(impl, 0) { CalendarComposables.ActionButton(title = label, enabled = selected, onClick = onSelect) }
                    }
                }
            }

            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val message: String
                    // flag picks the staff-facing wording that names the member; without it, the
                    // note addresses the member directly.
                    if (flag) {
                        val dateFormatter = MeasureFormat.DATE_FORMAT
                        // Uses the first space-separated word of the trimmed name, so a two-word
                        // name yields only its first word. A null or blank name falls back to "the
                        // member", since a blank name trims to nothing and fails the isNotEmpty
                        // check.
                        val firstName = (first as MeasurementList).name
                            ?.trim()
                            ?.split(' ')
                            ?.firstOrNull()
                            ?.takeIf { it.isNotEmpty() } ?: "the member"
                        message = "Only $firstName and your staff can see these."
                    } else {
                        message = "Only you and your gym’s staff can see these."
                    }
                    // Both wordings share this style, the muted colour from the AppColors in
                    // second, and the modifier built from 20f and 8f.
                    val textStyle = TypeScale.labelLarge
                    val textColor = (second as AppColors).mutedColor
                    androidx.compose.material3.O0_2.b(
                        message,
                        androidx.compose.foundation.layout.c_2.u(modifier, 20f, 8f),
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        48,
                        0,
                        65528
                    )
                }
            }

            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // second supplies the gym membership. Only its gym id and name are passed on,
                    // together with the GymState from first and flag.
                    val membership = second as GymMembership
                    val id = membership.gym.id
                    val name = membership.gym.name
                    // HostingSection receives 0 as its final argument, whatever changed bits
                    // arrived here.
                    HostingSection(
                        first as GymState,
                        id,
                        name,
                        flag,
                        composer,
                        0
                    )
                }
            }

            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Free-trial panel: a column holding a title and three icon rows, then a
                    // divider, then an acknowledgement row whose checked look follows flag.
                    val paddedModifier = androidx.compose.foundation.layout.c_2.u(modifier, 20f, 16f)
                    val spacing = 12f
                    // The column's policy is built from the 12f spacing and Alignment.Start; the
                    // same spacing is reused for the acknowledgement row below.
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(spacing),
                        start,
                        composer,
                        6
                    )
                    val impl = composer as androidx.compose.runtime.m_2
                    // Column node emission.
                    val keyHash = impl.P
                    // The P value, the n() result and the materialized modifier are all captured
                    // before a0 is called. They are written into the node afterwards through c_2.O
                    // with the matching g_2 setters.
                    val localMap = impl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, paddedModifier)
                    val createNode = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    // When O is true, m is called with the g_2.b factory; otherwise j0 is called.
                    // Every hand-built node in this class repeats this choice.
                    if (impl.O) impl.m(createNode) else impl.j0()
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is written only when O is true or the value from M() differs
                    // from it, so an unchanged hash skips Outlines.updateKeyHash.
                    if (impl.O || impl.M() != keyHash) {
                        Outlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    // The modifier setter runs last, after the policy, the local map and the key
                    // hash. Every hand-built node in this class uses this same order.
                    androidx.compose.runtime.c_2.O(composer, materialized, setModifier)
                    val titleStyle = FontStyles.withFontWeight(TypeScale.displaySmall, androidx.compose.ui.text.font.FontWeight.W800)
                    val colors = second as AppColors
                    // Title set in displaySmall at weight 800, using the text colour from the
                    // AppColors held in second.
                    androidx.compose.material3.O0_2.b(
                        "30-Day Free Trial",
                        null,
                        colors.textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        6,
                        0,
                        65530
                    )
                    // The three rows differ only in icon and text, and each states one term of the
                    // trial.
                    GymScreens.IconLabelRow(
                        48,
                        composer,
                        StatusIcons.freeIcon(),
                        "Your gym is free for 30 days. You don't need a card."
                    )
                    GymScreens.IconLabelRow(
                        48,
                        composer,
                        ActionIcons.hostingOffIcon(),
                        "After 30 days, hosting turns off. Your members can't use the gym until it's back on."
                    )
                    GymScreens.IconLabelRow(
                        48,
                        composer,
                        app.icons.c_2.h(),
                        "One free trial per account."
                    )
                    // The divider and acknowledgement row are emitted after this q(true) call. The
                    // row's own node steps end with the q(true) at the very end of the branch.
                    impl.q(true)
                    GymUiComponents.SectionDivider(0.0f, composer, 0, 1)
                    // The row modifier is built from 1.0f and 44f. It is then passed, together
                    // with flag, the role and onToggle, to the selection helper, so the whole row
                    // carries the toggle.
                    val rowModifier = androidx.compose.foundation.layout.m0_2.b(
                        androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f),
                        0.0f,
                        44f,
                        1
                    )
                    val role = androidx.compose.ui.semantics.h(1)
                    impl.W(-1919825476)
                    // first holds a no-argument accept callback. It is wrapped in a
                    // GymActionHandler, and the result is used as the (Boolean) -> Unit toggle
                    // handler. The handler is rebuilt only when g reports true for onAccept or M()
                    // returns Composer.Empty.
                    val onAccept = first as () -> Unit
                    val acceptChanged = impl.g(onAccept)
                    var next = impl.M()
                    if (acceptChanged || next === empty) {
                        next = GymActionHandler(onAccept, 3)
                        impl.g0(next)
                    }
                    val onToggle = next as (Boolean) -> Unit
                    impl.q(false)
                    val toggleModifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.selection.a_2.e(rowModifier, flag, role, onToggle),
                        GymUiComponents.contentPadding
                    )
                    // Row policy built from the same 12f spacing and Alignment.CenterVertically,
                    // so the check icon and the label share one line.
                    val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.g(spacing),
                        androidx.compose.ui.Alignment.CenterVertically,
                        composer,
                        54
                    )
                    // Row node emission.
                    val rowKeyHash = impl.P
                    // This second node in the branch reuses the factory and g_2 setters captured
                    // for the column, but uses its own P value, n() result and modifier.
                    val rowLocalMap = impl.n()
                    val rowMaterialized = androidx.compose.ui.a_2.d(composer, toggleModifier)
                    impl.a0()
                    if (impl.O) impl.m(createNode) else impl.j0()
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, rowLocalMap, setLocalMap)
                    if (impl.O || impl.M() != rowKeyHash) {
                        Outlines.updateKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, rowMaterialized, setModifier)
                    // Both the icon and its tint follow flag: the checked icon in the accent
                    // colour when true, the unchecked icon in the muted colour when false.
                    val checkIcon = if (flag) ActionIcons.checkedIcon() else StatusIcons.uncheckedIcon()
                    androidx.compose.material3.O_2.a(
                        432,
                        0,
                        if (flag) colors.accentColor else colors.mutedColor,
                        composer,
                        androidx.compose.foundation.layout.m0_2.o(modifier, 24f),
                        checkIcon,
                        null
                    )
                    // The label text is fixed; only the icon beside it changes with flag.
                    val labelStyle = FontStyles.withFontWeight(TypeScale.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        "I understand the free trial lasts 30 days",
                        null,
                        colors.textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        composer,
                        6,
                        0,
                        65530
                    )
                    impl.q(true)
                }
            }

            5 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Set editor body: a card with the reps-mode row, then either rep fields or a
                    // duration field depending on draft.repsMode. Each field's handler is an
                    // ExerciseFieldUpdater built from the draft, onChange and its own number.
                    val draft = first as SetEditorDraft
                    val onChange = second as (SetEditorDraft) -> Unit
                    // The card content is a composable lambda that applies repsModeRow(draft,
                    // onChange) inside a Row.
                    AppComponents.ContentCard(
                        384,
                        3,
                        composer,
                        androidx.compose.runtime.internal.f_2.c(333399463, { c: Composer, ch: Int -> androidx.compose.runtime.drawComposable(c, ch) { androidx.compose.foundation.layout.Row { repsModeRow(draft, onChange)(this) } } }, composer),
                        null,
                        null
                    )
                    // Any repsMode other than Reps takes the duration branch.
                    if (draft.repsMode == RepsMode.Reps) {
                        val impl = composer as androidx.compose.runtime.m_2
                        impl.W(563364367)
                        // When flag is true, the Reps branch shows nothing beyond the card: no
                        // range toggle and no rep fields, only its W and q(false) calls.
                        if (!flag) {
                            EmptyState(impl, 0)
                            impl.W(-1090198646)
                            // Each handler below is rebuilt when the check on onChange or on draft
                            // reports true, or when M() returns Composer.Empty; otherwise the
                            // value from M() is reused. The updaters in this branch use 3, 4 and 5
                            // and differ only in that number.
                            val rangeChanged = impl.g(onChange) or impl.i(draft)
                            var rangeNext = impl.M()
                            if (rangeChanged || rangeNext === empty) {
                                rangeNext = ExerciseFieldUpdater(draft, onChange, 3)
                                impl.g0(rangeNext)
                            }
                            val onRangeToggle = rangeNext as (Boolean) -> Unit
                            impl.q(false)
                            rangeToggleRow(6, impl, "Rep range", onRangeToggle, draft.rangeEnabled)
                            EmptyState(impl, 0)
                            // With a range on, the lower field reads "From" and a second "To"
                            // field appears; without a range, the single field reads "Reps".
                            val repsLabel = if (draft.isRangeEnabled()) "From" else "Reps"
                            // The lower field accepts 0 to 999 inclusive, while the "To" field
                            // starts at 1, so 0 is allowed only for the lower value.
                            val repsBounds = IntRange(0, 999)
                            impl.W(-1090177918)
                            val repsChanged = impl.g(onChange) or impl.i(draft)
                            var repsNext = impl.M()
                            if (repsChanged || repsNext === empty) {
                                repsNext = ExerciseFieldUpdater(draft, onChange, 4)
                                impl.g0(repsNext)
                            }
                            val onRepsChange = repsNext as (Int) -> Unit
                            impl.q(false)
                            repsRangeField(
                                repsLabel,
                                draft.reps,
                                repsBounds,
                                0,
                                onRepsChange,
                                impl,
                                0,
                                8
                            )
                            if (draft.isRangeEnabled()) {
                                EmptyState(impl, 0)
                                val topBounds = IntRange(1, 999)
                                impl.W(-1090171579)
                                val topChanged = impl.g(onChange) or impl.i(draft)
                                var topNext = impl.M()
                                if (topChanged || topNext === empty) {
                                    topNext = ExerciseFieldUpdater(draft, onChange, 5)
                                    impl.g0(topNext)
                                }
                                val onRepsTopChange = topNext as (Int) -> Unit
                                impl.q(false)
                                repsRangeField(
                                    "To",
                                    draft.repsTop,
                                    topBounds,
                                    0,
                                    onRepsTopChange,
                                    impl,
                                    6,
                                    8
                                )
                            }
                        }
                        impl.q(false)
                    } else {
                        val impl = composer as androidx.compose.runtime.m_2
                        impl.W(564531455)
                        EmptyState(impl, 0)
                        // Duration is bounded to 5 through 300 inclusive. The value 5 is also
                        // passed as the next argument to the stepper, and this handler uses
                        // updater number 6.
                        val durationBounds = IntRange(5, 300)
                        impl.W(-1090163891)
                        val durationChanged = impl.g(onChange) or impl.i(draft)
                        var next = impl.M()
                        if (durationChanged || next === empty) {
                            next = ExerciseFieldUpdater(draft, onChange, 6)
                            impl.g0(next)
                        }
                        val onDurationChange = next as (Int) -> Unit
                        impl.q(false)
                        repsRangeField(
                            "Duration (sec)",
                            draft.durationSeconds,
                            durationBounds,
                            5,
                            onDurationChange,
                            impl,
                            3078,
                            0
                        )
                        impl.q(false)
                    }
                }
            }

            6 -> {
                val rowScope = scope as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // If bits 1 and 2 of changed are both clear, one of them is set from g(rowScope):
                // 4 when it returns true, 2 otherwise. For example, changed 16 with g false gives
                // 18. Kinds 7, 8 and 11 compute dirty the same way.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
                } else {
                    changed
                }
                // Masking with 0x13 keeps bits 0, 1 and 4, and only 18 goes on to D(). A value of
                // 20 masks to 16, so the body runs; a value of 18 masks to 18 and defers to D().
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The text colour comes from the value l returns for
                    // ColorSchemes.localColorScheme, cast to AppColors, not from either field.
                    val textStyle = TypeScale.bodyLarge
                    val colorLocal = ColorSchemes.localColorScheme
                    val textColor = ((composer as androidx.compose.runtime.m_2).l(colorLocal) as AppColors).textColor
                    val weighted = rowScope.a(modifier, true)
                    androidx.compose.material3.O0_2.b(
                        first as String,
                        weighted,
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        65528
                    )
                    // flag is the switch state and second is its change callback; both are passed
                    // straight through.
                    AppComponents.ToggleSwitch(flag, second as (Boolean) -> Unit, null, false, composer, 0, 12)
                }
            }

            7 -> {
                val rowScope = scope as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Athlete row: a 36f avatar, a Dimens.spacingMedium spacer, a weighted column
                    // with the name and an optional second line, and, when flag is set, a
                    // highlight icon at the end.
                    val avatarSize = 36f
                    PrsComposables.AthleteAvatar(first as PerformanceAthlete, avatarSize, null, composer, 48, 4)
                    androidx.compose.foundation.layout.c_2.e(
                        composer,
                        androidx.compose.foundation.layout.m0_2.s(modifier, Dimens.spacingMedium)
                    )
                    val weighted = rowScope.a(modifier, true)
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(2f),
                        start,
                        composer,
                        6
                    )
                    val impl = composer as androidx.compose.runtime.m_2
                    // Column node emission.
                    val keyHash = impl.P
                    val localMap = impl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, weighted)
                    val createNode = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) impl.m(createNode) else impl.j0()
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != keyHash) {
                        Outlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val athlete = first as PerformanceAthlete
                    val isMe = athlete.isMe
                    val athleteName = athlete.athleteName
                    // The current user's row is titled "You"; every other row shows the athlete
                    // name.
                    val title = if (isMe) "You" else athleteName
                    val nameStyle = FontStyles.withFontWeight(TypeScale.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
                    val colors = second as AppColors
                    androidx.compose.material3.O0_2.b(
                        title,
                        null,
                        colors.textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        nameStyle,
                        composer,
                        0,
                        3072,
                        57338
                    )
                    // For the current user, the real name is shown beneath in muted labelLarge,
                    // unless that name is itself "You", which would only repeat the title.
                    if (athlete.isMe) {
                        impl.W(1836877046)
                        if (athleteName != "You") {
                            val labelStyle = TypeScale.labelLarge
                            androidx.compose.material3.O0_2.b(
                                athlete.athleteName,
                                null,
                                colors.mutedColor,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                1,
                                0,
                                null,
                                labelStyle,
                                composer,
                                0,
                                3072,
                                57338
                            )
                        }
                        impl.q(false)
                    } else {
                        // Other athletes get a badge only when their role is set and is not
                        // "member". The first letter is upper-cased with Locale.ROOT, so "coach"
                        // becomes "Coach".
                        var role = athlete.role
                        if (role != null && role != "member") {
                            impl.W(1837081398)
                            role = role.replaceFirstChar { it.uppercase(Locale.ROOT) }
                            PrsComposables.RoleBadge(0, 2, colors.accentColor, composer, null, role)
                            impl.q(false)
                        } else {
                            // The branch without a badge still makes its own W and q(false) calls
                            // with a distinct key.
                            impl.W(1837191913)
                            impl.q(false)
                        }
                    }
                    // This q(true) comes before the highlight icon, which is drawn only when flag
                    // is true, in the accent colour at 18f.
                    impl.q(true)
                    if (flag) {
                        val badgeIcon = StatusIcons.highlightIcon()
                        val iconModifier = androidx.compose.foundation.layout.m0_2.o(modifier, 18f)
                        androidx.compose.material3.O_2.a(432, 0, colors.accentColor, composer, iconModifier, badgeIcon, null)
                    }
                }
            }

            8 -> {
                val rowScope = scope as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // A 44f box centred on the add icon comes first; MetricRow then takes the
                    // weighted remainder of the row.
                    val boxModifier = androidx.compose.foundation.layout.m0_2.o(modifier, 44f)
                    val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                    val impl = composer as androidx.compose.runtime.m_2
                    // Box node emission.
                    val keyHash = impl.P
                    val localMap = impl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, boxModifier)
                    val createNode = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) impl.m(createNode) else impl.j0()
                    androidx.compose.runtime.c_2.O(composer, boxPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != keyHash) {
                        Outlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val addIcon = ActionIcons.addIcon()
                    val metric = first as PerformanceMetric
                    // The content description comes from CalendarUtils.concatTwo with "Add " and
                    // the metric name. The icon is tinted muted when flag is true and accent
                    // otherwise.
                    val description = CalendarUtils.concatTwo("Add ", metric.name)
                    val colors = second as AppColors
                    androidx.compose.material3.O_2.a(
                        384,
                        0,
                        if (flag) colors.mutedColor else colors.accentColor,
                        composer,
                        androidx.compose.foundation.layout.m0_2.o(modifier, 22f),
                        addIcon,
                        description
                    )
                    impl.q(true)
                    PrsComposables.MetricRow(metric, rowScope.a(modifier, true), composer, 0)
                }
            }

            9 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Speed label: a 14f speed icon, a Dimens.spacingSmall spacer, then the text.
                    // As in kind 11, first holds the AppColors here, whereas kinds 2, 4, 7 and 8
                    // take the colours from second.
                    val speedIcon = AppIcons.speedIcon()
                    val colors = first as AppColors
                    // The icon is tinted yellow when flag is true and accent otherwise.
                    androidx.compose.material3.O_2.a(
                        432,
                        0,
                        if (flag) colors.yellowColor else colors.accentColor,
                        composer,
                        androidx.compose.foundation.layout.m0_2.o(modifier, 14f),
                        speedIcon,
                        null
                    )
                    androidx.compose.foundation.layout.c_2.e(
                        composer,
                        androidx.compose.foundation.layout.m0_2.s(modifier, Dimens.spacingSmall)
                    )
                    // The text is assembled by Outlines.appendAndBuild from a StringBuilder seeded
                    // with "≈ ", the speed string in second, and " top speed".
                    val speedText = Outlines.appendAndBuild(StringBuilder("≈ "), second as String, " top speed")
                    val textStyle = PrsComposables.withLargeLabel(
                        FontStyles.withFontWeight(
                            TypeScale.bodySmall,
                            androidx.compose.ui.text.font.FontWeight.W600
                        )
                    )
                    androidx.compose.material3.O0_2.b(
                        speedText,
                        null,
                        colors.textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                }
            }

            10 -> {
                // In this kind, the scope argument is the ChallengeStanding to draw, not a layout
                // scope.
                val standing = scope as ChallengeStanding
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // If bits 1 and 2 are both clear, 4 or 2 is OR-ed in depending on g(standing). A
                // caller that already set one of those bits keeps its own value.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.m_2).g(standing)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // first may be null. In that case current?.member is null, and the row counts
                    // as current only if the standing's member is also null; otherwise it is
                    // current when the two members are equal.
                    val current = first as ChallengeStanding?
                    val isCurrent = current?.member == standing.member
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(1133591819)
                    val onSelect = second as (ChallengeStanding) -> Unit
                    val selectChanged = impl.g(onSelect)
                    // standingBits keeps bits 1 to 3 of changed. It equals 4 when bit 2 is the
                    // only one of them set, as happens when g(standing) returned true above. The
                    // same bits are passed to StandingRow as its last argument.
                    val standingBits = changed and 0xe
                    // The handler is rebuilt when onSelect or the standing changed, or when no
                    // handler has been stored yet. Otherwise the stored handler is
                    // reused.
                    val handlerChanged = selectChanged or (standingBits == 4)
                    var next = impl.M()
                    if (handlerChanged || next === empty) {
                        // The lambda captures this standing, so each row calls onSelect with its
                        // own standing.
                        next = { onSelect(standing) }
                        impl.g0(next)
                    }
                    val onClick = next as () -> Unit
                    impl.q(false)
                    // flag is forwarded unchanged, along with isCurrent and the click handler.
                    SocialComposablesKt.StandingRow(standing, isCurrent, flag, onClick, impl, standingBits)
                }
            }

            11 -> {
                val rowScope = scope as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Checkable roster row: the icon and its tint follow flag (checked in the
                    // accent colour, unchecked in the muted colour), followed by a spacer and a
                    // weighted column of names.
                    val stateIcon = if (flag) ActionIcons.checkedIcon() else StatusIcons.uncheckedIcon()
                    val colors = first as AppColors
                    androidx.compose.material3.O_2.a(
                        432,
                        0,
                        if (flag) colors.accentColor else colors.mutedColor,
                        composer,
                        androidx.compose.foundation.layout.m0_2.o(modifier, 22f),
                        stateIcon,
                        null
                    )
                    androidx.compose.foundation.layout.c_2.e(
                        composer,
                        androidx.compose.foundation.layout.m0_2.s(modifier, Dimens.spacingMedium)
                    )
                    val weighted = rowScope.a(modifier, true)
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(1f),
                        start,
                        composer,
                        6
                    )
                    val impl = composer as androidx.compose.runtime.m_2
                    // Column node emission.
                    val keyHash = impl.P
                    val localMap = impl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, weighted)
                    val createNode = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) impl.m(createNode) else impl.j0()
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != keyHash) {
                        Outlines.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // displayName() supplies the title. The full name is shown beneath, in muted
                    // labelMedium, only when fullName is not null.
                    val entry = second as RosterEntry
                    val title = entry.displayName()
                    val titleStyle = FontStyles.withFontWeight(TypeScale.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        title,
                        null,
                        colors.textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // The W call and the q(false) after the optional full name run whether or not
                    // fullName is null, so the call count is the same either way; the final
                    // q(true) follows them.
                    impl.W(-1602532502)
                    val fullName = entry.fullName
                    if (fullName != null) {
                        val detailStyle = TypeScale.labelMedium
                        androidx.compose.material3.O0_2.b(
                            fullName,
                            null,
                            colors.mutedColor,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            detailStyle,
                            composer,
                            0,
                            0,
                            65530
                        )
                    }
                    impl.q(false)
                    impl.q(true)
                }
            }

            12 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The tool demo receives the LiftTool, the LoadUnit and flag unchanged.
                    androidx.compose.runtime.drawComposable(composer, 0) { ToolDemo(first as LiftTool, second as LoadUnit, flag) }
                }
            }

            else -> {
                // Fallback for every kind above 12 or below 0. Unlike the numbered branches, it
                // does no changed-bit check: it ignores scope and changedArg and calls
                // NavigationBar directly with 0 as its last argument.
                NavigationBar(
                    first as ExerciseUi,
                    second as WorkoutScreenActions,
                    flag,
                    composerArg as Composer,
                    0
                )
            }
        }
    }
}
