/*
 * Draws one of five Compose bodies chosen by kind: a plan sheet that switches between a
 * confirmation and a checkout, a class session row with booking buttons and a cancel policy line,
 * a gym screen body, a program card, and a session details sheet with name and note fields. Each
 * public constructor fixes kind and spreads its typed arguments over the same eight untyped
 * fields, so a field means something different per kind. invoke casts the fields back by that same
 * mapping, so a constructor and its branch must change together. Callbacks are kept across calls:
 * each branch reads a slot with M() and builds a fresh action only when an input check reports
 * true or the slot is Composer.Empty, then hands it to g0.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.*
import android.content.Context
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.GymUiState
import com.ralnodor.app.feature.gym.checkin.SaveSessionAction
import com.ralnodor.app.feature.gym.schedule.ClassSession
import com.ralnodor.app.feature.gym.schedule.GymSchedule
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter
import com.ralnodor.app.feature.gym.schedule.ScheduleScreens as ScheduleViews
import com.ralnodor.app.feature.gym.screens.FlagSetterAction
import com.ralnodor.app.feature.gym.screens.GymLinkAction
import com.ralnodor.app.feature.gym.screens.GymNavAction
import com.ralnodor.app.feature.gym.screens.GymScreens2
import com.ralnodor.app.feature.gym.screens.GymShareAction
import com.ralnodor.app.feature.gym.screens.ScreenSlot
import com.ralnodor.app.feature.program.picker.PickerAction
import com.ralnodor.app.feature.program.picker.ProgramPickerScreens
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.ui.PrsComponents
import com.ralnodor.app.feature.prs.ui.SessionLogViewModel
import com.ralnodor.app.ui.components.Buttons
import composehelpers.ComposeHelpers
import app.gym.model.GymMembership
import programs.ProgramOption
import app.theme.AppColors
import theme.Spacing
import java.time.Instant
import java.util.Locale

/**
 * Compose content lambdas of the gym screens; [kind] selects which content [invoke] renders.
 */
class GymComposeLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val item: Any?,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
    @JvmField val flag: Boolean,
    @JvmField val onAction: Any?,
    @JvmField val onSecondary: Any?,
    @JvmField val extra2: Any?,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Plan sheet kind. item is the sheet state and target is the event callback that every
     * PlanSheetAction and PlanSheetValueAction wraps. extra becomes the title and extra2 the
     * checkout caption. flag, onAction and onSecondary reach PlanCheckout unchanged.
     */
    constructor(
        item: PlanSheetState,
        target: Function1<*, *>,
        extra: String,
        flag: Boolean,
        onAction: Function0<*>,
        onSecondary: Function0<*>,
        extra2: String,
    ) : this(KIND_PLAN_SHEET, item, target, extra, flag, onAction, onSecondary, extra2)

    /**
     * Class session row kind. onAction books or joins the waitlist, onSecondary leaves the
     * waitlist, and target cancels a booking. extra supplies the danger color and extra2 the
     * schedule whose cancelMinutes feed the policy line. flag means a request is in flight and
     * disables the buttons.
     */
    constructor(
        item: ClassSession,
        extra2: GymSchedule,
        onAction: Function0<*>,
        onSecondary: Function0<*>,
        target: Function0<*>,
        extra: AppColors,
        flag: Boolean,
    ) : this(KIND_CLASS_SESSION_ROW, item, target, extra, flag, onAction, onSecondary, extra2)

    /**
     * Program picker kind. target is the select callback that gets wrapped in a PickerAction. The
     * other callbacks and extra2, a three-argument content function, go straight to ProgramCard. A
     * null item draws nothing.
     */
    constructor(
        item: ProgramOption?,
        flag: Boolean,
        target: Function1<*, *>,
        onAction: Function0<*>,
        extra: Function1<*, *>,
        extra2: Function3<*, *, *, *>,
        onSecondary: Function0<*>,
    ) : this(KIND_PROGRAM_PICKER, item, target, extra, flag, onAction, onSecondary, extra2)

    /**
     * Gym screen kind. onAction holds a GymUiState that is read again on every call. onSecondary
     * is the state handed to FlagSetterAction for dismiss. flag decides whether an open action
     * exists at all, and extra is the gym id string.
     */
    constructor(
        item: GymMembership?,
        flag: Boolean,
        target: androidx.navigation.NavHostController,
        extra: String,
        extra2: Context,
        onAction: androidx.compose.runtime.MutableState<*>,
        onSecondary: androidx.compose.runtime.MutableState<*>,
    ) : this(KIND_GYM_SCREEN, item, target, extra, flag, onAction, onSecondary, extra2)

    /**
     * Session details kind. item gives the background color, onAction is the cancel callback, and
     * target and extra are the session and view model that saving needs. extra2 and onSecondary
     * hold the name and note text, in that order. flag is forwarded to the sheet header.
     */
    constructor(
        item: AppColors,
        onAction: Function0<*>,
        target: PerformanceSession,
        extra: SessionLogViewModel,
        flag: Boolean,
        extra2: androidx.compose.runtime.MutableState<*>,
        onSecondary: androidx.compose.runtime.MutableState<*>,
    ) : this(KIND_SESSION_DETAILS, item, target, extra, flag, onAction, onSecondary, extra2)

    /**
     * receiver is read only by the gym screen branch, which casts it to ColumnScope. changedArg is
     * a bitmask that every branch except the program picker tests before drawing. Every cast
     * follows the field mapping of the constructor that set kind, so a mismatch throws
     * ClassCastException at this point.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        // The else arm serves KIND_SESSION_DETAILS. Because the constructor that takes kind is
        // private, 4 is the only value that can reach it.
        when (kind) {
            KIND_PLAN_SHEET -> {
                val composer = composerArg as androidx.compose.runtime.i
                // The low bits tested with mask 0x11 decide skipping. For example, changed = 16
                // gives 16 and 0x11 = 16, which allows a skip. changed = 17 gives 17 and fails the
                // test, so the body is redrawn.
                val changed = (changedArg as Number).toInt()
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1.0f)
                    )
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c,
                        androidx.compose.ui.Alignment.Start,
                        composer,
                        0,
                    )
                    // This is the same object as composer, cast once so the node-building calls
                    // that follow can use its members.
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // The hash is captured before the node starts, so it can be compared with the
                    // value stored in the slot.
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    // When O is set, the factory node is passed to m. Otherwise j0() runs instead.
                    // The same split repeats in every branch that builds a node.
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // updateCompositeKeyHash runs only when O is set or the slot value differs
                    // from the captured hash. When the stored hash already matches, the call is
                    // skipped.
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // state.done chooses between the confirmation view (true) and the checkout
                    // form (false). Both views read the same onEvent and state.
                    val state = item as PlanSheetState
                    val empty = androidx.compose.runtime.Composer.Empty
                    val title = extra as String
                    val done = state.done
                    val onEvent = target as Function1<*, *>
                    // Each arm opens with its own W constant and closes with q(false). The outer
                    // q(true) then runs after whichever arm was taken.
                    if (done) {
                        composerImpl.W(1225743867)
                        composerImpl.W(-1761574663)
                        // The checks on onEvent and on state are OR-ed, so a change to either one
                        // alone rebuilds the action and the closure never holds an old callback or
                        // state.
                        val invalidBack = composerImpl.g(onEvent) or composerImpl.i(state)
                        var rememberedBack = composerImpl.M()
                        if (invalidBack || rememberedBack === empty) {
                            // The integer passed to PlanSheetAction (0 to 4 in this branch) is the
                            // only thing that separates the five actions. All of them capture the
                            // same onEvent and state.
                            rememberedBack = PlanSheetAction(onEvent, state, 0)
                            composerImpl.g0(rememberedBack)
                        }
                        val onBack = rememberedBack as () -> Unit
                        composerImpl.q(false)
                        // onBack is passed here only while the sheet is done. The checkout arm
                        // makes no such call.
                        androidx.activity.compose.c_2.a(0, 1, composer, onBack, false)
                        val locale = Locale.getDefault()
                        val plan = state.plan
                        // Only monthly plans get a space plus the interval label after the
                        // formatted amount. For example, if intervalLabel returned "month", the
                        // suffix would be " month".
                        val price = androidx.fragment.app.w.q(
                            PlanFormat.formatPrice(PlanFormat.amount(plan), plan.currency, locale, false, 8),
                            if (plan.isMonthly) " " + PlanFormat.intervalLabel(plan) else "",
                        )
                        // The plan name, a middle-dot separator, the price and the fixed credit
                        // text are passed to concatFour in that order, so the summary lists name,
                        // then price, then the credit.
                        val summary = CalendarUtils.concatFour(plan.name, " \u00b7 ", price, " \u00b7 written by your gym")
                        val detail = state.details.label()
                        composerImpl.W(-1761565752)
                        val invalidPrimary = composerImpl.g(onEvent) or composerImpl.i(state)
                        var rememberedPrimary = composerImpl.M()
                        if (invalidPrimary || rememberedPrimary === empty) {
                            rememberedPrimary = PlanSheetAction(onEvent, state, 1)
                            composerImpl.g0(rememberedPrimary)
                        }
                        val primaryAction = rememberedPrimary as () -> Unit
                        composerImpl.q(false)
                        composerImpl.W(-1761562919)
                        val invalidSecondary = composerImpl.g(onEvent) or composerImpl.i(state)
                        var rememberedSecondary = composerImpl.M()
                        if (invalidSecondary || rememberedSecondary === empty) {
                            rememberedSecondary = PlanSheetAction(onEvent, state, 2)
                            composerImpl.g0(rememberedSecondary)
                        }
                        val secondaryAction = rememberedSecondary as () -> Unit
                        composerImpl.q(false)
                        // The confirmation receives the title, summary, detail and two actions
                        // built with indexes 1 and 2. The back action built with index 0 stays
                        // outside it.
                        PlanSheets.PlanConfirmation(title, summary, detail, primaryAction, secondaryAction, composer, 0)
                        composerImpl.q(false)
                    } else {
                        composerImpl.W(1226226134)
                        composerImpl.W(-1761546789)
                        val invalidFirst = composerImpl.g(onEvent) or composerImpl.i(state)
                        var rememberedFirst = composerImpl.M()
                        if (invalidFirst || rememberedFirst === empty) {
                            rememberedFirst = PlanSheetAction(onEvent, state, 3)
                            composerImpl.g0(rememberedFirst)
                        }
                        val firstAction = rememberedFirst as () -> Unit
                        composerImpl.q(false)
                        composerImpl.W(-1761543179)
                        val invalidSecond = composerImpl.g(onEvent) or composerImpl.i(state)
                        var rememberedSecond = composerImpl.M()
                        if (invalidSecond || rememberedSecond === empty) {
                            rememberedSecond = PlanSheetValueAction(onEvent, state, 0)
                            composerImpl.g0(rememberedSecond)
                        }
                        val secondAction = rememberedSecond as (Any?) -> Unit
                        composerImpl.q(false)
                        composerImpl.W(-1761541000)
                        val invalidThird = composerImpl.g(onEvent) or composerImpl.i(state)
                        var rememberedThird = composerImpl.M()
                        if (invalidThird || rememberedThird === empty) {
                            rememberedThird = PlanSheetAction(onEvent, state, 4)
                            composerImpl.g0(rememberedThird)
                        }
                        val thirdAction = rememberedThird as () -> Unit
                        composerImpl.q(false)
                        composerImpl.W(-1761548973)
                        val invalidFourth = composerImpl.g(onEvent) or composerImpl.i(state)
                        var rememberedFourth = composerImpl.M()
                        if (invalidFourth || rememberedFourth === empty) {
                            rememberedFourth = PlanSheetValueAction(onEvent, state, 1)
                            composerImpl.g0(rememberedFourth)
                        }
                        val fourthAction = rememberedFourth as (Any?) -> Unit
                        composerImpl.q(false)
                        // The caption comes only from extra2, which the plan sheet constructor
                        // typed as a String.
                        val caption = extra2 as String
                        // flag, onAction and onSecondary pass through without being remembered, so
                        // their identity is whatever the caller supplied. The two nulls fill the
                        // slots that come before the caption.
                        PlanSheets.PlanCheckout(
                            title,
                            state.plan,
                            state.details,
                            state.options,
                            flag,
                            firstAction,
                            secondAction,
                            thirdAction,
                            onAction as () -> Unit,
                            onSecondary as () -> Unit,
                            null,
                            null,
                            caption,
                            state.message,
                            fourthAction,
                            composer,
                            0,
                            0,
                        )
                        composerImpl.q(false)
                    }
                    // This closes the node opened by a0() above and runs after either arm.
                    composerImpl.q(true)
                }
            }
            KIND_CLASS_SESSION_ROW -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val session = item as ClassSession
                    // If parseInstant returns null, no deadline is known and tooLate stays false,
                    // so a booked session then shows the cancel button.
                    val cancelBy = ScheduleFormatter.parseInstant(session.cancelBy)
                    // isAfter is strict. With cancelBy at 10:00, a clock reading of 10:05 gives
                    // tooLate = true, while exactly 10:00 still counts as in time.
                    val tooLate = if (cancelBy != null) Instant.now().isAfter(cancelBy) else false
                    val modifierCompanion = androidx.compose.ui.m_2.a
                    val modifier = androidx.compose.foundation.layout.c_2.x(modifierCompanion, 0.0f, 4f, 0.0f, 8f, 5)
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c,
                        androidx.compose.ui.Alignment.Start,
                        composer,
                        0,
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // Cancelled or past sessions take the empty group at the bottom, so they show
                    // no action, only the policy line.
                    if (!session.cancelled && !session.past) {
                        val status = session.myStatus
                        val busy = flag
                        // A missing status means the user has no booking. A full class offers the
                        // waitlist, and any other class offers booking. Both the enabled argument
                        // (!busy) and the sixth argument (busy) follow flag.
                        if (status == null) {
                            composerImpl.W(1683717601)
                            Buttons.PrimaryButton(
                                if (session.isFull) "Join waitlist" else "Book",
                                onAction as () -> Unit,
                                null,
                                !busy,
                                null,
                                busy,
                                composer,
                                0,
                                20,
                            )
                            composerImpl.q(false)
                        } else if (session.myStatus == "waitlist") {
                            composerImpl.W(1683722928)
                            Buttons.SecondaryButton(
                                "Leave waitlist",
                                onSecondary as () -> Unit,
                                null,
                                !busy,
                                null,
                                0L,
                                composer,
                                6,
                                52,
                            )
                            composerImpl.q(false)
                        } else if (session.myStatus == "booked" && tooLate) {
                            composerImpl.W(1683726986)
                            ScheduleViews.paddedLabel(
                                6,
                                2,
                                composer,
                                null,
                                "Too late to cancel in the app. Tell the front desk.",
                            )
                            composerImpl.q(false)
                        } else if (session.myStatus == "booked") {
                            composerImpl.W(1683729580)
                            // The danger color from extra tints the cancel button, and target runs
                            // when it is pressed.
                            val color = (extra as AppColors).danger
                            Buttons.SecondaryButton(
                                "Cancel booking",
                                target as () -> Unit,
                                null,
                                !busy,
                                null,
                                color,
                                composer,
                                6,
                                20,
                            )
                            composerImpl.q(false)
                        } else {
                            composerImpl.W(656121464)
                            composerImpl.q(false)
                        }
                    } else {
                        composerImpl.W(655589814)
                        composerImpl.q(false)
                    }
                    // The policy line is drawn for every session, whatever its status or cancelled
                    // or past state. Its text comes from the schedule's cancelMinutes.
                    val policy = ScheduleFormatter.cancelPolicy((extra2 as GymSchedule).cancelMinutes)
                    ScheduleViews.paddedLabel(
                        48,
                        0,
                        composer,
                        androidx.compose.foundation.layout.c_2.x(modifierCompanion, 0.0f, 6f, 0.0f, 0.0f, 13),
                        policy,
                    )
                    composerImpl.q(true)
                }
            }
            KIND_GYM_SCREEN -> {
                val scope = receiver as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.i
                var changed = (changedArg as Number).toInt()
                // If neither of the bits in mask 6 is set yet, they are filled in from g(scope): 4
                // when it returns true, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.m_2).g(scope)) 4 else 2
                }
                // Example: changed = 16 with g(scope) false becomes 18, and 18 and 0x13 = 18, so
                // the branch may skip. With g(scope) true it becomes 20, which gives 16 and forces
                // a redraw.
                if ((changed and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val membership = item as GymMembership?
                    if (membership != null) {
                        // The UI state is read from onAction on every call, not kept, so the
                        // content always gets the current value.
                        val value = (onAction as androidx.compose.runtime.MutableState<*>).value as GymUiState
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(-2142451872)
                        val empty = androidx.compose.runtime.Composer.Empty
                        val enabled = flag
                        val navController = target as androidx.navigation.NavHostController
                        val onOpen: (() -> Unit)?
                        if (enabled) {
                            composerImpl.W(-2142451356)
                            val navChanged = composerImpl.i(navController)
                            val gymId = extra as String
                            // The open action is rebuilt if the nav controller, the gym id or the
                            // membership is reported as changed.
                            val invalidOpen = navChanged or composerImpl.g(gymId) or composerImpl.g(membership)
                            var rememberedOpen = composerImpl.M()
                            if (invalidOpen || rememberedOpen === empty) {
                                rememberedOpen = GymNavAction(navController, gymId, membership, 9)
                                composerImpl.g0(rememberedOpen)
                            }
                            onOpen = rememberedOpen as () -> Unit
                            composerImpl.q(false)
                        } else {
                            onOpen = null
                        }
                        // Dismiss is built only when the slot is Composer.Empty, because no input
                        // check feeds it. A later onSecondary instance therefore does not replace
                        // the stored action.
                        var rememberedDismiss = com.stripe.bbpos.bbdevice.v.h(-2142447228, composerImpl, false)
                        if (rememberedDismiss === empty) {
                            rememberedDismiss = FlagSetterAction(onSecondary as androidx.compose.runtime.MutableState<*>, 20)
                            composerImpl.g0(rememberedDismiss)
                        }
                        val onDismiss = rememberedDismiss as () -> Unit
                        val navChanged = com.stripe.bbpos.bbdevice.v.C(composerImpl, false, -2142445401, navController)
                        val context = extra2 as Context
                        // The link action is rebuilt when the nav controller or the context
                        // changes.
                        val invalidLink = navChanged or composerImpl.i(context)
                        var rememberedLink = composerImpl.M()
                        if (invalidLink || rememberedLink === empty) {
                            rememberedLink = GymLinkAction(6, navController, context)
                            composerImpl.g0(rememberedLink)
                        }
                        val onLink = rememberedLink as (Any?) -> Unit
                        composerImpl.q(false)
                        composerImpl.W(-2142442551)
                        // The test (changed and 0xe) == 4 reuses the bit set when g(scope)
                        // returned true, so a different scope forces a new share action, as does a
                        // new context.
                        val invalidShare = ((changed and 0xe) == 4) or composerImpl.i(context)
                        var rememberedShare = composerImpl.M()
                        if (invalidShare || rememberedShare === empty) {
                            rememberedShare = GymShareAction(scope, context)
                            composerImpl.g0(rememberedShare)
                        }
                        val onShare = rememberedShare as (Any?) -> Unit
                        composerImpl.q(false)
                        // This reads item a second time. Here it is non-null, because this code
                        // runs only inside the membership null check.
                        val membershipArg = item as GymMembership?
                        GymScreens2.GymScreenContent(
                            value,
                            extra as String,
                            membershipArg,
                            onDismiss,
                            onLink,
                            onShare,
                            onOpen,
                            composerImpl,
                            3072,
                        )
                    }
                }
            }
            KIND_PROGRAM_PICKER -> {
                // changedArg is never read here, so this kind has no skip check and draws on every
                // call.
                val composer = composerArg as androidx.compose.runtime.i
                val option = item as ProgramOption?
                if (option != null) {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(487562597)
                    val onSelect = target as Function1<*, *>
                    // Only a change in onSelect rebuilds the click action. The other callbacks are
                    // passed unremembered.
                    val invalid = composerImpl.g(onSelect)
                    var remembered = composerImpl.M()
                    if (invalid || remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = PickerAction(onSelect, 6)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.q(false)
                    // extra2 must really be a three-argument function, because ProgramCard
                    // receives it as content.
                    val content = extra2 as (Any?, Any?, Any?) -> Unit
                    ProgramPickerScreens.ProgramCard(
                        option,
                        flag,
                        onClick,
                        onAction as () -> Unit,
                        extra as (Any?) -> Unit,
                        content,
                        onSecondary as () -> Unit,
                        null,
                        composerImpl,
                        8,
                    )
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val modifierCompanion = androidx.compose.ui.m_2.a
                    // The background color comes from the AppColors item and is drawn with
                    // RectangleShape.
                    val background = androidx.compose.foundation.d_2.g(
                        androidx.compose.foundation.layout.m0_2.f(modifierCompanion, 1.0f),
                        (item as AppColors).background,
                        androidx.compose.ui.graphics.RectangleShape,
                    )
                    val gap = Spacing.sectionGap
                    // sectionGap is used here and again as the spacing given to h.g for the fields
                    // column, so changing it affects both.
                    val padded = androidx.compose.foundation.layout.c_2.x(background, 0.0f, 0.0f, 0.0f, gap, 7)
                    val arrangement = androidx.compose.foundation.layout.h.c
                    val alignment = androidx.compose.ui.Alignment.Start
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(arrangement, alignment, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, padded)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    // The setter references are kept in locals because the nested fields node
                    // reuses them.
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, localMap, setLocalMap)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, materialized, setModifier)
                    composerImpl.W(-181946101)
                    val session = target as PerformanceSession
                    val sessionChanged = composerImpl.i(session)
                    val viewModel = extra as SessionLogViewModel
                    val viewModelChanged = sessionChanged or composerImpl.g(viewModel)
                    val onCancel = onAction as () -> Unit
                    // onSave is rebuilt when the session, the view model or onCancel changes.
                    // nameState and noteState are not checked, so the saved action keeps the state
                    // objects it was first given.
                    val invalidSave = viewModelChanged or composerImpl.g(onCancel)
                    var rememberedSave = composerImpl.M()
                    val nameState = extra2 as androidx.compose.runtime.MutableState<Any?>
                    val noteState = onSecondary as androidx.compose.runtime.MutableState<Any?>
                    if (invalidSave || rememberedSave === androidx.compose.runtime.Composer.Empty) {
                        // SaveSessionAction captures the session, view model, cancel callback and
                        // both text states, so saving can read the current name and note.
                        rememberedSave = SaveSessionAction(session, viewModel, onCancel, nameState, noteState)
                        composerImpl.g0(rememberedSave)
                    }
                    val onSave = rememberedSave as () -> Unit
                    composerImpl.q(false)
                    // Cancel runs onCancel and Save runs the remembered onSave. flag is passed to
                    // the header with the two null slots after it.
                    PrsComponents.SheetHeader(
                        "Session Details",
                        "Cancel",
                        onCancel,
                        "Save",
                        onSave,
                        flag,
                        null,
                        null,
                        composer,
                        3126,
                        192,
                    )
                    // The fields column is indented by screenPadding and nested inside the outer
                    // column, repeating the same node sequence with the same factory.
                    val fieldsModifier = androidx.compose.foundation.layout.c_2.v(modifierCompanion, Spacing.screenPadding, 0.0f, 2)
                    val fieldsPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(gap),
                        alignment,
                        composer,
                        0,
                    )
                    val fieldsKeyHash = composerImpl.P
                    val fieldsLocalMap = composerImpl.n()
                    val fieldsMaterialized = androidx.compose.ui.a_2.d(composer, fieldsModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, fieldsPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, fieldsLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.M() != fieldsKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(fieldsKeyHash, composerImpl, fieldsKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, fieldsMaterialized, setModifier)
                    // The name field's body is a ScreenSlot over nameState, wrapped by f_2.c under
                    // its own integer key. It has no caption.
                    PrsComponents.FieldSection(
                        "Name",
                        null,
                        0L,
                        null,
                        null,
                        androidx.compose.runtime.internal.f_2.c(763491803, ScreenSlot(nameState, 12), composer),
                        composer,
                        196614,
                        30,
                    )
                    // The note field has the same shape as the name field, with noteState, a
                    // different key and a caption saying the name and note are only visible to the
                    // user.
                    PrsComponents.FieldSection(
                        "Note",
                        "Only you can see a session's name and note.",
                        0L,
                        null,
                        null,
                        androidx.compose.runtime.internal.f_2.c(-1971942382, ScreenSlot(noteState, 13), composer),
                        composer,
                        196662,
                        28,
                    )
                    // There are two q(true) calls, one for each a0() opening in this branch: first
                    // the fields column, then the outer column.
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
            }
        }
    }

    /**
     * The kind values 0 to 4 are private, so only the five public constructors can set kind. Each
     * constant must match its case in invoke.
     */
    companion object {
        private const val KIND_PLAN_SHEET: Int = 0
        private const val KIND_CLASS_SESSION_ROW: Int = 1
        private const val KIND_GYM_SCREEN: Int = 2
        private const val KIND_PROGRAM_PICKER: Int = 3
        private const val KIND_SESSION_DETAILS: Int = 4
    }
}
