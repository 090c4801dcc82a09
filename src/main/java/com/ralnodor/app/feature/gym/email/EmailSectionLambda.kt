/*
 * Draws one of several composable bodies, chosen by kind: the gym email checkbox row (0), an
 * exercise picker (1), performance-metric rows with dividers (2), an expandable custom-exercises
 * settings section (3), a TV slide indicator (4), a waiver list or empty card (5), or, for any
 * other kind, a waiver title column. The private constructor stores six untyped slots. Each public
 * constructor maps its parameters onto those slots, and three of them also fix the kind. The casts
 * in invoke therefore only hold when the object is built through the constructor that matches its
 * kind. Callbacks built in invoke are reused from the composer until one of their inputs reports a
 * change.
 */
package com.ralnodor.app.feature.gym.email

import androidx.compose.animation.a
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.O0_2
import androidx.compose.material3.O_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.h
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.font.FontWeight

import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.calendar.ComposeLambda
import com.ralnodor.app.feature.gym.billing.BillingToggleAction
import com.ralnodor.app.feature.gym.ui.GymComponents
import com.ralnodor.app.feature.onboarding.OnboardingContentLambda2
import com.ralnodor.app.feature.program.exercises.ExercisePickers
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.ui.HapticHelper
import com.ralnodor.app.feature.prs.ui.ListUpdateAction
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.settings.SettingsCallbacks
import com.ralnodor.app.feature.settings.SettingsPanelLambda
import com.ralnodor.app.feature.settings.SettingsComponents as SettingsRows
import com.ralnodor.app.feature.settings.SettingsState
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.feature.social.ui.FontScaler
import com.ralnodor.app.feature.social.ui.SocialComponents
import com.ralnodor.app.feature.social.ui.TVBoardControls
import com.ralnodor.app.feature.social.ui.TVBoardState
import com.ralnodor.app.feature.social.ui.TVSlide
import com.ralnodor.app.feature.social.ui.currentSlideIndex
import com.ralnodor.app.feature.social.waivers.SigningForm
import com.ralnodor.app.feature.social.waivers.SigningStep
import com.ralnodor.app.feature.social.waivers.WaiverDocument
import com.ralnodor.app.feature.social.waivers.WaiverListContent
import com.ralnodor.app.feature.social.waivers.WaiversLambda

import helpers.ComposeHelpers
import icons.AppIcons

import kotlinx.coroutines.CoroutineScope

import app.theme.AppColors
import theme.AppPadding
import theme.AppTypography
import theme.TextStyles

// Composable content bodies for several screens; [kind] selects which one runs.
class EmailSectionLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val label: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val extra: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * General constructor for callers that pass the kind themselves, with a String label;
     * parameters are reordered into the private slot order.
     */
    constructor(primary: Any?, secondary: Any?, label: String?, enabled: Boolean, extra: Any?, kind: Int) :
        this(kind, primary, secondary, label, enabled, extra)

    /**
     * General constructor for callers that pass the kind themselves, with a function in the
     * secondary slot and any value as label.
     */
    constructor(primary: Any?, enabled: Boolean, secondary: Function<*>?, extra: Any?, label: Any?, kind: Int) :
        this(kind, primary, secondary, label, enabled, extra)

    /**
     * Fixes kind 2: secondary is the metric list, primary the state handed to each row's
     * ListUpdateAction, extra the haptic helper and label the colors passed to each row's content.
     */
    constructor(
        secondary: ArrayList<*>?,
        extra: HapticHelper?,
        enabled: Boolean,
        primary: MutableState<*>?,
        label: AppColors?
    ) : this(2, primary, secondary, label, enabled, extra)

    /**
     * Fixes kind 5: primary is the waiver document list, secondary the colors for the empty card,
     * and extra and label are the two callbacks forwarded to every WaiverRow.
     */
    constructor(
        primary: ArrayList<*>?,
        extra: Function1<*, *>?,
        label: Function1<*, *>?,
        secondary: AppColors?,
        enabled: Boolean
    ) : this(5, primary, secondary, label, enabled, extra)

    /**
     * Fixes kind 0; GymEmailSwitch builds it with enabled as the checked value, primary as the
     * email state, extra as the coroutine scope, label as the gym id and secondary as the pending
     * flag.
     */
    constructor(
        enabled: Boolean,
        primary: MutableState<*>?,
        extra: CoroutineScope?,
        label: String?,
        secondary: MutableState<*>?
    ) : this(0, primary, secondary, label, enabled, extra)

    /**
     * Only kinds 3 and 4 read receiver, and kind 4 never reads changedArg; every branch returns
     * Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as i
                val changed = (changedArg as Number).toInt()
                // Q() replaces the body only when changed has bit 0x10 set, bit 0x01 clear, and
                // D() returns true; otherwise the row is drawn.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as m_2
                    composerImpl.W(-1077710497)
                    val emailState = primary as MutableState<*>
                    val scope = extra as CoroutineScope
                    val gymId = label as String
                    // Uses the non-short-circuit or, so all three checks run on every pass, even
                    // when the first one already reports a change.
                    val changedAny = composerImpl.g(emailState) or composerImpl.i(scope) or composerImpl.g(gymId)
                    var onCheckedChange = composerImpl.M()
                    if (changedAny || onCheckedChange == Composer.Empty) {
                        // The listener captures the scope, the pending flag from secondary, the
                        // email state and the gym id, so a new listener is built whenever any of
                        // the checked inputs changes.
                        onCheckedChange = GymEmailSwitchListener(scope, secondary as MutableState<Boolean>, emailState as MutableState<Boolean>, gymId)
                        composerImpl.g0(onCheckedChange)
                    }
                    composerImpl.q(false)
                    // The checkbox shows the enabled slot as its checked value.
                    GymComponents.CheckboxRow(
                        "Emails from this gym",
                        enabled,
                        onCheckedChange as (Boolean) -> Unit,
                        false,
                        composerImpl,
                        6,
                        8
                    )
                }
            }
            1 -> {
                val composer = composerArg as i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    // Passes all five slots to ExercisePicker unchanged, so the slot types must
                    // match its parameter order: BodyPart, PickerMode, String, Boolean, then a
                    // no-argument function.
                    ExercisePickers.ExercisePicker(
                        primary as BodyPart,
                        secondary as PickerMode,
                        label as String,
                        enabled,
                        extra as Function0<*>,
                        composer,
                        0
                    )
                }
            }
            2 -> {
                val composer = composerArg as i
                val changed = (changedArg as Number).toInt()
                // Same skip test as kind 0, applied to the whole list at once.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    (secondary as ArrayList<*>).forEachIndexed { index, item ->
                        val metric = item as PerformanceMetric
                        val composerImpl = composer as m_2
                        composerImpl.W(965484533)
                        // The divider goes only before the second and later rows. Three metrics
                        // give two dividers, and an empty list draws nothing.
                        if (index > 0) {
                            PrsComposables.formDivider(0.0f, composerImpl, 0, 1)
                        }
                        composerImpl.q(false)
                        composerImpl.W(-1536209557)
                        val helper = extra as HapticHelper
                        // The row callback depends on the helper and this metric, so each row
                        // keeps its own listener, and that listener is rebuilt when its metric
                        // changes.
                        val changedAny = composerImpl.g(helper) or composerImpl.i(metric)
                        var onClick = composerImpl.M()
                        if (changedAny || onClick == Composer.Empty) {
                            // The listener captures the helper, this metric and the shared state
                            // from primary.
                            onClick = ListUpdateAction(helper, metric, primary as MutableState<*>, 1)
                            composerImpl.g0(onClick)
                        }
                        composerImpl.q(false)
                        // The third argument is the negation of enabled, so the rows receive the
                        // opposite of this object's flag.
                        PrsComposables.formRow(
                            null,
                            onClick as () -> Unit,
                            !enabled,
                            androidx.compose.runtime.internal.f_2.c(
                                -1274285573,
                                ComposeLambda(metric, enabled, label as AppColors, 8),
                                composerImpl
                            ),
                            composerImpl,
                            3072,
                            1
                        )
                    }
                }
            }
            3 -> {
                val section = receiver as ColumnScope
                val composer = composerArg as i
                val changed = (changedArg as Number).toInt()
                // When the low two bits of changed are zero, dirty becomes changed with 4 added if
                // g(section) is true and 2 if not. For example, changed 0 with g true gives 4.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as m_2).g(section)) 4 else 2) else changed
                // The skip test here masks with 0x13 instead of 0x11 because dirty also carries
                // the receiver bits.
                if ((dirty and 0x13) == 18 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    val state = primary as SettingsState
                    val count = state.customExercises.size
                    val expanded = enabled
                    // The disclosure animation targets 90 when expanded and 0 when collapsed; the
                    // animated value is passed to the row's trailing content.
                    val rotation = androidx.compose.animation.core.c_2.b(
                        if (expanded) 90.0f else 0.0f,
                        null,
                        "disclosure",
                        composer,
                        3072,
                        22
                    )
                    val icon = app.icons.c_2.l()
                    // An empty list shows "None", and five custom exercises show "5".
                    val countText = if (count == 0) "None" else count.toString()
                    val composerImpl = composer as m_2
                    composerImpl.W(-498895536)
                    val onExpandedChange = secondary as Function1<*, *>
                    // The click handler is rebuilt when the expand callback or the current
                    // expanded value changes, so a new handler is built for each new expanded
                    // value.
                    val changedAny = composerImpl.g(onExpandedChange) or composerImpl.h(expanded)
                    var onClick = composerImpl.M()
                    if (changedAny || onClick == Composer.Empty) {
                        // BillingToggleAction receives the callback and the current expanded
                        // value.
                        onClick = BillingToggleAction(1, onExpandedChange, expanded)
                        composerImpl.g0(onClick)
                    }
                    composerImpl.q(false)
                    val colors = extra as AppColors
                    SettingsRows.settingsRow(
                        icon,
                        "Your Custom Exercises",
                        countText,
                        onClick as Function0<*>,
                        false,
                        androidx.compose.runtime.internal.f_2.c(
                            -826166465,
                            OnboardingContentLambda2(colors, rotation, 1),
                            composerImpl
                        ),
                        composerImpl,
                        196656,
                        16
                    )
                    // The enter and exit transitions are each two transitions combined with a().
                    val enter = androidx.compose.animation.x.d()
                        .a(androidx.compose.animation.x.e(null, 0.0f, 3))
                    val exit = androidx.compose.animation.x.k().a(androidx.compose.animation.x.f(null, 3))
                    val content = androidx.compose.runtime.internal.f_2.c(
                        -1767202472,
                        SettingsPanelLambda(state, colors, label as SettingsCallbacks),
                        composerImpl
                    )
                    // The panel content is shown based on the same enabled flag that drives the
                    // rotation. The flags argument keeps only dirty's low receiver bits and ORs in
                    // the fixed value.
                    androidx.compose.animation.d_2.e(
                        section,
                        enabled,
                        null,
                        enter,
                        exit,
                        null,
                        content,
                        composerImpl,
                        (dirty and 0xe) or 0x186c00,
                        18
                    )
                }
            }
            4 -> {
                val slides = receiver as List<*>
                val composer = composerArg as i
                val board = primary as TVBoardState
                // hold selects the screen used for counting; when it is null, every slide counts.
                val screen: TVScreenName? = board.hold
                var hasMultiple = false
                // The indicator reports several slides in two cases: more than one slide when no
                // hold is set, or more than one slide on the held screen. For example, three
                // slides with two on the held screen give true, one slide on it gives false, and a
                // single slide always gives false.
                if (slides.size > 1) {
                    if (screen != null) {
                        // More than one slide shows the current screen.
                        if (slides.count { (it as TVSlide).screen == screen } > 1) {
                            hasMultiple = true
                        }
                    } else {
                        hasMultiple = true
                    }
                }
                val slideCount = slides.size
                // The current index comes from the board, the integer state in label and the slide
                // list together.
                val currentIndex = currentSlideIndex(board, label as androidx.compose.runtime.MutableIntState, slides)
                val fontScaler = extra as FontScaler
                // No skip test applies here; the indicator is drawn on every call.
                TVBoardControls.SlideIndicator(
                    primary as TVBoardState,
                    enabled,
                    slideCount,
                    currentIndex,
                    hasMultiple,
                    secondary as Function0<*>,
                    fontScaler,
                    composer,
                    0
                )
            }
            5 -> {
                val composer = composerArg as i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as m_2
                    composerImpl.W(925830292)
                    val documents = primary as ArrayList<*>
                    // An empty list draws the info card. There is no early return, so the loop
                    // that follows then runs zero times.
                    if (documents.isEmpty()) {
                        SocialComponents.InfoCard(
                            null,
                            null,
                            0.0f,
                            androidx.compose.runtime.internal.f_2.c(
                                -1779706168,
                                WaiversLambda(secondary as AppColors, 6),
                                composerImpl
                            ),
                            composerImpl,
                            3072,
                            7
                        )
                    }
                    composerImpl.q(false)
                    // As in kind 2, a divider goes only before each document after the first.
                    documents.forEachIndexed { index, item ->
                        val document = item as WaiverDocument
                        composerImpl.W(925839017)
                        if (index > 0) {
                            SocialComponents.SectionDivider(0, 1, composerImpl, false)
                        }
                        composerImpl.q(false)
                        // The second argument is always false; enabled and the two callbacks are
                        // forwarded as given.
                        WaiverListContent.WaiverRow(
                            document,
                            false,
                            enabled,
                            extra as Function1<*, *>,
                            label as Function1<*, *>,
                            composerImpl,
                            48
                        )
                    }
                }
            }
            else -> {
                // Any kind not matched above lands here, including negative values, and draws the
                // waiver header column.
                val composer = composerArg as i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    // The same base modifier is reused unpadded for the inner row and as the base
                    // for the icon size and spacer.
                    val modifier = androidx.compose.ui.m_2.a
                    val paddedModifier = androidx.compose.foundation.layout.c_2.t(modifier, AppPadding.content)
                    val spacing = 6f
                    // A spacing of 6 serves both as the column's vertical gap and as the width of
                    // the spacer between icon and note.
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(spacing),
                        androidx.compose.ui.Alignment.Start,
                        composer,
                        6
                    )
                    val composerImpl = composer as m_2
                    // The key hash and locals are read before a0() and the node calls, and the
                    // setup after them runs in a fixed order: measure policy, locals, key hash,
                    // then modifier. The inner row repeats the same order.
                    val keyHash = composerImpl.P
                    val locals = composerImpl.n()
                    val columnModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
                    val constructor = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is only written when O is true or M() differs from the value
                    // read before the node setup.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, columnModifier, setModifier)
                    val document = primary as WaiverDocument
                    // Title and version come from the WaiverDocument in primary, and text colors
                    // from the AppColors in secondary.
                    val title = document.title
                    val titleStyle = TextStyles.withWeight(AppTypography.title, FontWeight.W700)
                    val colors = secondary as AppColors
                    O0_2.b(
                        title, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65530
                    )
                    // The caption puts label after the version, separated by a middle dot, so
                    // label must be a String.
                    val versionText = CalendarUtils.newBuilderOfThree("Version ", document.version, " \u00b7 ")
                        .append(label as String).toString()
                    val captionStyle = AppTypography.caption
                    O0_2.b(
                        versionText, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, captionStyle, composer, 0, 0, 65530
                    )
                    composerImpl.W(-1344666977)
                    // The info row with the guardian note is only drawn when enabled is true.
                    if (enabled) {
                        val alignment = androidx.compose.ui.Alignment.CenterVertically
                        val rowPolicy = h0_2.b(androidx.compose.foundation.layout.h.a, alignment, composer, 48)
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.n()
                        val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composer, rowPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                            ComposeHelpers.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, rowModifier, setModifier)
                        val infoIcon = AppIcons.infoIcon()
                        val iconModifier = m0_2.o(modifier, 16f)
                        O_2.a(432, 0, colors.accent, composer, iconModifier, infoIcon, null)
                        androidx.compose.foundation.layout.c_2.e(composer, m0_2.s(modifier, spacing))
                        // A SigningStep of Member shows the under-18 notice. Any other step shows
                        // the second-step text.
                        val note = if ((extra as SigningForm).step == SigningStep.Member)
                            "You're under 18, so a parent or guardian signs after you."
                        else
                            "Step 2 of 2: parent or guardian"
                        val noteStyle = TextStyles.withWeight(AppTypography.note, FontWeight.W600)
                        O0_2.b(
                            note, null, colors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, noteStyle, composer, 0, 0, 65530
                        )
                        // The closing calls mirror the opening ones in reverse: one for the row,
                        // one matching W(-1344666977), and one for the column.
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }
        }
        return Unit
    }
}
