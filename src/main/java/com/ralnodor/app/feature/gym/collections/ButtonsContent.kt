package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap

import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.billing.StateResetAction as BillingStateAction
import com.ralnodor.app.feature.gym.measurements.MeasurementAction
import com.ralnodor.app.feature.gym.reports.ReportActionsContent as ReportLabel
import com.ralnodor.app.feature.gym.ui.GymUi
import com.ralnodor.app.feature.program.exercises.StateSetter as ExerciseStateCallback
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceState2
import com.ralnodor.app.feature.prs.data.PerformanceStore.Availability
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.PerformanceViewModel
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks
import com.ralnodor.app.feature.prs.ui.sessions.SessionPlanTask
import com.ralnodor.app.feature.prs.ui.sessions.SessionStartLambda
import com.ralnodor.app.feature.prs.ui.sessions.PlanSelectionCallback as SessionStepCallback
import com.ralnodor.app.feature.prs.ui.sessions.SessionTitleLambda
import com.ralnodor.app.feature.prs.ui.sessions.SessionUiKt
import com.ralnodor.app.feature.social.ChallengeSheetActions
import com.ralnodor.app.feature.social.ChallengeScoreAction as SocialAction
import com.ralnodor.app.feature.social.StateSetter2 as SocialStateToggle
import com.ralnodor.app.feature.social.StateSetter
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.ChallengeStanding
import com.ralnodor.app.feature.social.ui.ChallengeSheetUi
import com.ralnodor.app.ui.components.Buttons

import callbacks.CallbackAdapter
import app.callbacks.DispatchFunction as ViewModelCallback
import support.ComposeNodes
import app.theme.AppColors
import app.theme.TypeScale

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.CoroutineScope

/**
 * One function object serves five different composable bodies. The constructor used sets variant,
 * and invoke picks the body from it. The fields are shared slots whose meaning depends on the
 * variant, so read a field only together with the constructor that filled it.
 */
class ButtonsContent : (Any?, Any?, Any?) -> Any? {
    /**
     * The constructors set this to 0 through 4. invoke sends every value other than 0 to 3 to the
     * challenge sheet body.
     */
    val variant: Int
    val primary: Any?
    val extra: Any?
    val scope: Any?
    val argument: Any?
    val subject: Any?
    val messageState: MutableState<Any?>
    val secondaryState: MutableState<Any?>
    val tertiaryState: MutableState<Any?>
    val dataState: MutableState<Any?>
    /**
     * This is typed Any? rather than MutableState because variant 2 keeps a one-argument callback here
     * instead of a state.
     */
    val choiceState: Any?

    constructor(
        item: CollectionItem,
        colors: AppColors,
        scope: CoroutineScope,
        collectionId: String?,
        collections: GymCollections,
        messageState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        tertiaryState: MutableState<Any?>,
        dataState: MutableState<Any?>,
        choiceState: MutableState<Any?>,
    ) {
        // In variant 0 the item goes into primary, the colors into extra, the collection id into
        // argument and the collections into subject.
        variant = 0
        primary = item
        extra = colors
        this.scope = scope
        argument = collectionId
        subject = collections
        this.messageState = messageState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.dataState = dataState
        this.choiceState = choiceState
    }

    constructor(
        session: PerformanceSession,
        viewModel: PerformanceViewModel,
        onStarted: Function0<*>,
        activities: List<*>,
        colors: AppColors,
        messageState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        tertiaryState: MutableState<Any?>,
        dataState: MutableState<Any?>,
        choiceState: MutableState<Any?>,
    ) {
        // In variant 3 the view model goes into scope and onStarted into argument, so scope is not
        // a CoroutineScope here.
        variant = 3
        primary = session
        scope = viewModel
        argument = onStarted
        subject = activities
        extra = colors
        this.messageState = messageState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.dataState = dataState
        this.choiceState = choiceState
    }

    constructor(
        session: PerformanceSession?,
        planId: String?,
        unitSystem: PerformanceUnitSystem,
        selectedId: String?,
        viewModel: PerformanceViewModel,
        callback: Function1<*, *>,
        messageState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        tertiaryState: MutableState<Any?>,
        dataState: MutableState<Any?>,
    ) {
        // Variant 2 puts selectedId in scope, the view model in subject and the callback in
        // choiceState. invoke casts each slot back to these types, so this assignment order must
        // match the casts there.
        variant = 2
        primary = session
        argument = planId
        extra = unitSystem
        scope = selectedId
        subject = viewModel
        choiceState = callback
        this.messageState = messageState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.dataState = dataState
    }

    constructor(
        challenge: Challenge,
        scope: CoroutineScope,
        onClose: Function0<*>,
        onDone: Function1<*, *>,
        messageState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        tertiaryState: MutableState<Any?>,
        dataState: MutableState<Any?>,
        choiceState: MutableState<Any?>,
        toggleState: MutableState<Any?>,
    ) {
        // In variant 4 onClose goes into extra, onDone into argument and toggleState into subject,
        // leaving no slot for colors in this body.
        variant = 4
        primary = challenge
        this.scope = scope
        extra = onClose
        argument = onDone
        this.messageState = messageState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.dataState = dataState
        this.choiceState = choiceState
        subject = toggleState
    }

    constructor(
        followUpDate: LocalDate?,
        colors: AppColors,
        scope: CoroutineScope,
        collectionId: String?,
        item: CollectionItem,
        messageState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        tertiaryState: MutableState<Any?>,
        dataState: MutableState<Any?>,
        choiceState: MutableState<Any?>,
    ) {
        // Variant 1 uses the same slots as variant 0, except that subject holds the follow-up date
        // instead of the collections.
        variant = 1
        subject = followUpDate
        extra = colors
        this.scope = scope
        argument = collectionId
        primary = item
        this.messageState = messageState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.dataState = dataState
        this.choiceState = choiceState
    }

    /**
     * The third argument carries change flags as a Number. Every branch casts composer to m_2 and
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        val rpc = CollectionsRpc
        val alignment = androidx.compose.ui.Alignment.Start
        val emptyMarker: Any = androidx.compose.runtime.Composer.Empty
        when (variant) {
            0 -> {
                val flags = (changed as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.m_2
                // Only the masked value 16 together with D() takes the Q() path. Flags 0x10 give
                // 16; 0x11 give 17 and 0x01 give 1, and those always emit the full body.
                if ((flags and 0x11) == 16 && composerImpl.D()) {
                    composerImpl.Q()
                } else {
                    val modifier = androidx.compose.ui.m_2.a
                    val paddedModifier = androidx.compose.foundation.layout.c_2.v(modifier, 0.0f, 8f, 1)
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(10f),
                        alignment, composerImpl, 6
                    )
                    // Emits the column node that holds the actions
                    val hash = composerImpl.P
                    val locals: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composerImpl, paddedModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composerImpl, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // The hash is written only when O is true or the value read from M() differs
                    // from it, so a repeat pass with the same hash writes nothing.
                    if (composerImpl.O || composerImpl.M() != hash) {
                        ComposeNodes.setCompositeKeyHash(hash, composerImpl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                    // Each W here is closed by a q(false) placed after its if, not inside it, so
                    // the open and close calls stay paired whether or not the content shows.
                    composerImpl.W(-752307108)
                    val item = primary as CollectionItem
                    val processing = item.processing
                    val colors = extra as AppColors
                    // This note shows only while processing, and the retry button below is hidden
                    // for the same items.
                    if (processing) {
                        val style = TypeScale.labelLarge
                        val textColor = colors.muted
                        O0_2.b(
                            "A bank payment is on its way. It can take a few business days.",
                            androidx.compose.foundation.layout.c_2.v(modifier, 20f, 0.0f, 2), textColor, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 54, 0, 65528
                        )
                    }
                    composerImpl.q(false)
                    // idle is true only when messageState is null, and every action button below
                    // takes it as a flag.
                    val idle = (messageState.value as String?) == null
                    composerImpl.W(-752297632)
                    if (item.isOpen && item.canRetry && !item.processing) {
                        composerImpl.W(-752292358)
                        var retryAction = composerImpl.M()
                        // The dialog actions capture only secondaryState, so each is built once,
                        // when M() gives back emptyMarker, and then handed to g0. The last
                        // argument differs per button: 0 for retry, 1 for fee, 2 for cash, 3 for
                        // write off.
                        if (retryAction == emptyMarker) {
                            retryAction = AskingStateAction(secondaryState, 0)
                            composerImpl.g0(retryAction)
                        }
                        composerImpl.q(false)
                        // The fourth argument is true when idle or when messageState holds
                        // "retry", and the sixth only for "retry". While "retry" is set, this is
                        // the only button with a true flag, since the others take idle alone.
                        Buttons.PrimaryButton(
                            "Try again", retryAction as () -> Unit, null,
                            idle || (messageState.value as String?) == "retry", null,
                            (messageState.value as String?) == "retry", composerImpl, 54, 20
                        )
                    }
                    composerImpl.q(false)
                    composerImpl.W(-752285584)
                    // Reminders need a userId, so an open item with a null userId shows no
                    // reminder button.
                    if (item.isOpen && item.userId != null) {
                        composerImpl.W(-752280140)
                        val coroutineScope = scope as CoroutineScope
                        val collectionId = argument as String?
                        val inputsChanged = composerImpl.i(coroutineScope) or composerImpl.g(collectionId)
                        // The reminder action captures scope, collectionId, rpc and item, so a
                        // change to any of them builds a new instance instead of reusing the
                        // stored one.
                        val rebuild = composerImpl.i(rpc) or inputsChanged or composerImpl.i(item)
                        var remindAction = composerImpl.M()
                        if (rebuild || remindAction == emptyMarker) {
                            remindAction = CollectionItemNotifyAction(
                                collectionId, item, coroutineScope, messageState, tertiaryState, dataState,
                                choiceState as MutableState<Any?>, 0
                            )
                            composerImpl.g0(remindAction)
                        }
                        composerImpl.q(false)
                        Buttons.SecondaryButton("Send reminder", remindAction as () -> Unit, null, idle, null, 0L, composerImpl, 6, 52)
                    }
                    composerImpl.q(false)
                    composerImpl.W(-752273226)
                    val collections = subject as GymCollections
                    // The fee button needs an open item that is not a "sale" and has feeCents
                    // exactly 0. It also needs either a positive nsfFeeCents or an owner. Example:
                    // feeCents 0, nsfFeeCents 0 and not owner hides it; nsfFeeCents 2500 shows it
                    // to anyone.
                    if (item.isOpen && item.kind != "sale" && item.feeCents == 0L
                        && (collections.nsfFeeCents > 0L || collections.isOwner)
                    ) {
                        composerImpl.W(-752269704)
                        var feeAction = composerImpl.M()
                        if (feeAction == emptyMarker) {
                            feeAction = AskingStateAction(secondaryState, 1)
                            composerImpl.g0(feeAction)
                        }
                        composerImpl.q(false)
                        Buttons.SecondaryButton("Add NSF fee", feeAction as () -> Unit, null, idle, null, 0L, composerImpl, 54, 52)
                    }
                    var cashAction = com.stripe.bbpos.bbdevice.v.h(-752265255, composerImpl, false)
                    if (cashAction == emptyMarker) {
                        cashAction = AskingStateAction(secondaryState, 2)
                        composerImpl.g0(cashAction)
                    }
                    composerImpl.q(false)
                    // This button has no condition and shows for every item, open or not.
                    Buttons.SecondaryButton("Mark paid in cash", cashAction as () -> Unit, null, idle, null, 0L, composerImpl, 54, 52)
                    composerImpl.W(-752262954)
                    // Write off shows only to owners and only on open items, in the danger color.
                    if (item.isOpen && collections.isOwner) {
                        composerImpl.W(-752259459)
                        var writeOffAction = composerImpl.M()
                        if (writeOffAction == emptyMarker) {
                            writeOffAction = AskingStateAction(secondaryState, 3)
                            composerImpl.g0(writeOffAction)
                        }
                        composerImpl.q(false)
                        Buttons.SecondaryButton("Write off", writeOffAction as () -> Unit, null, idle, null, colors.danger, composerImpl, 54, 20)
                    }
                    composerImpl.q(false)
                    // This pairs with the a0 call above and must follow the last child, so that
                    // every button sits inside the column.
                    composerImpl.q(true)
                }
                return Unit
            }
            1 -> {
                val flags = (changed as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.m_2
                if ((flags and 0x11) == 16 && composerImpl.D()) {
                    composerImpl.Q()
                } else {
                    val date = subject as LocalDate?
                    val dayText = if (date != null) {
                        // The locale is fixed to US, so the month abbreviation is the same on any
                        // device. A null date shows "None".
                        DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).format(date) ?: "None"
                    } else {
                        "None"
                    }
                    val accent = (extra as AppColors).warning
                    composerImpl.W(-752240853)
                    var pickAction = composerImpl.M()
                    if (pickAction == emptyMarker) {
                        // This is built once because it captures only messageState and
                        // secondaryState.
                        pickAction = AskingDefaultSetter(messageState, secondaryState)
                        composerImpl.g0(pickAction)
                    }
                    composerImpl.q(false)
                    GymUi.InfoRow("Follow up on", dayText, accent, pickAction as () -> Unit, composerImpl, 3078, 0)
                    // The divider and the Clear action appear only once a date is set.
                    if (date != null) {
                        GymUi.RowDivider(0.0f, composerImpl, 0, 1)
                        composerImpl.W(-752231615)
                        val inputsChanged = composerImpl.i(scope as CoroutineScope) or composerImpl.g(argument as String?)
                        // This uses the same capture set as the reminder action in variant 0, but
                        // builds CollectionRpcAction with 1 where the reminder uses 0.
                        val rebuild = composerImpl.i(rpc) or inputsChanged or composerImpl.i(primary as CollectionItem)
                        var clearAction = composerImpl.M()
                        if (rebuild || clearAction == emptyMarker) {
                            clearAction = CollectionItemNotifyAction(
                                argument as String?, primary as CollectionItem, scope as CoroutineScope,
                                messageState, tertiaryState, dataState, choiceState as MutableState<Any?>, 1
                            )
                            composerImpl.g0(clearAction)
                        }
                        composerImpl.q(false)
                        // The flag is true only when messageState is null, the same rule as idle
                        // in variant 0.
                        GymUi.TextAction(
                            "Clear", clearAction as () -> Unit, 0L, (messageState.value as String?) == null,
                            composerImpl, 6, 4
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val flags = (changed as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.m_2
                if ((flags and 0x11) == 16 && composerImpl.D()) {
                    composerImpl.Q()
                } else {
                    val scrollModifier = androidx.compose.foundation.d_2.s(
                        m0_2.c,
                        androidx.compose.foundation.d_2.p(composerImpl), false, 14
                    )
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c,
                        alignment, composerImpl, 0
                    )
                    // Emits the scrollable column node for the session
                    val hash = composerImpl.P
                    val locals: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composerImpl, scrollModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composerImpl, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != hash) {
                        ComposeNodes.setCompositeKeyHash(hash, composerImpl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                    // sessionsExceptRunning leaves the running session out of the list passed on.
                    val sessions = (messageState.value as PerformanceState2).sessionsExceptRunning
                    val plans = (messageState.value as PerformanceState2).plans
                    val planId = argument as String?
                    val activities: List<*> =
                        planId?.let { (secondaryState.value as Map<*, *>)[it] as List<*>? } ?: emptyList<Any?>()
                    // readOnly is true only when availability is exactly NotDeployed. Any other
                    // value leaves it false.
                    val readOnly = (messageState.value as PerformanceState2).availability == Availability.NotDeployed
                    val offline = (messageState.value as PerformanceState2).isOffline
                    composerImpl.W(-389567607)
                    val viewModel = subject as PerformanceViewModel
                    val viewModelChanged = composerImpl.g(viewModel)
                    var primaryAction = composerImpl.M()
                    // The four view-model callbacks are rebuilt when the view model changes and
                    // reused otherwise, so SessionContent gets stable instances across passes.
                    if (viewModelChanged || primaryAction == emptyMarker) {
                        primaryAction = SessionStartLambda(viewModel, 0)
                        composerImpl.g0(primaryAction)
                    }
                    val secondaryChanged = CalendarUtils.rememberChangedState(composerImpl, false, -389564889, viewModel)
                    var secondaryAction = composerImpl.M()
                    if (secondaryChanged || secondaryAction == emptyMarker) {
                        secondaryAction = SessionStartLambda(viewModel, 1)
                        composerImpl.g0(secondaryAction)
                    }
                    val valueChanged = CalendarUtils.rememberChangedState(composerImpl, false, -389561924, viewModel)
                    var valueCallback = composerImpl.M()
                    if (valueChanged || valueCallback == emptyMarker) {
                        valueCallback = ViewModelCallback(viewModel, 10)
                        composerImpl.g0(valueCallback)
                    }
                    val stepChanged = CalendarUtils.rememberChangedState(composerImpl, false, -389553560, viewModel)
                    var stepCallback = composerImpl.M()
                    if (stepChanged || stepCallback == emptyMarker) {
                        stepCallback = SessionStepCallback(viewModel, tertiaryState, 1)
                        composerImpl.g0(stepCallback)
                    }
                    composerImpl.q(false)
                    composerImpl.W(-389550935)
                    val callback = choiceState as (Any?) -> Unit
                    val callbackChanged = composerImpl.g(callback)
                    var forwardedCallback = composerImpl.M()
                    if (callbackChanged || forwardedCallback == emptyMarker) {
                        // A new callback instance builds a new adapter around it.
                        forwardedCallback = CallbackAdapter(callback, 4)
                        composerImpl.g0(forwardedCallback)
                    }
                    var exerciseCallback = com.stripe.bbpos.bbdevice.v.h(-389549202, composerImpl, false)
                    if (exerciseCallback == emptyMarker) {
                        // This is built once because it captures only dataState.
                        exerciseCallback = ExerciseStateCallback(dataState, 15)
                        composerImpl.g0(exerciseCallback)
                    }
                    composerImpl.q(false)
                    val callbacks = SessionCallbacks(
                        primaryAction as () -> Unit,
                        secondaryAction as () -> Unit,
                        valueCallback as (Any?) -> Unit,
                        stepCallback as (Any?) -> Unit,
                        forwardedCallback as (Any?) -> Unit,
                        exerciseCallback as (Any?) -> Unit
                    )
                    // In this variant scope holds the selected id, not a coroutine scope.
                    val selectedId = scope as String?
                    SessionUiKt.SessionList(
                        primary as PerformanceSession?, sessions, plans, activities,
                        extra as PerformanceUnitSystem, readOnly, offline, selectedId, callbacks, composerImpl, 0
                    )
                    composerImpl.q(true)
                }
                return Unit
            }
            3 -> {
                val flags = (changed as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.m_2
                if ((flags and 0x11) == 16 && composerImpl.D()) {
                    composerImpl.Q()
                } else {
                    val colors = extra as AppColors
                    val session = primary as PerformanceSession
                    val firstLabel = androidx.compose.runtime.internal.f_2.c(
                        759184391,
                        SessionTitleLambda(session, colors, 1), composerImpl
                    )
                    composerImpl.W(-1466062776)
                    var firstAction = composerImpl.M()
                    if (firstAction == emptyMarker) {
                        // This is built once because it captures only messageState and
                        // secondaryState. The first and last buttons differ by their second state
                        // and by index 5 versus 6.
                        firstAction = BillingStateAction(messageState, secondaryState, 5)
                        composerImpl.g0(firstAction)
                    }
                    composerImpl.q(false)
                    androidx.compose.material3.f_2.b(
                        firstLabel, firstAction as () -> Unit, null,
                        androidx.compose.runtime.internal.f_2.c(-565264246, ReportLabel(colors, 19), composerImpl),
                        null, false, null, null, null, composerImpl, 3126, 500
                    )
                    composerImpl.W(-1466058765)
                    // Start appears only when the store says the session can start and
                    // tertiaryState shows no running session. While a session runs, no second one
                    // can be started from here.
                    if (PerformanceSessionStore.isRecentlyEnded(session)
                        && (tertiaryState.value as PerformanceState2).findRunningSession() == null
                    ) {
                        val startLabel = androidx.compose.runtime.internal.f_2.c(
                            859521378,
                            ReportLabel(colors, 20), composerImpl
                        )
                        composerImpl.W(-1466045872)
                        val viewModel = scope as PerformanceViewModel
                        val onStarted = argument as () -> Unit
                        // The start action captures session, viewModel and onStarted, so a change
                        // to any of them builds a new instance.
                        val rebuild = composerImpl.i(session) or composerImpl.g(viewModel) or composerImpl.g(onStarted)
                        var startAction = composerImpl.M()
                        if (rebuild || startAction == emptyMarker) {
                            startAction = MeasurementAction(session, viewModel, onStarted, messageState, 12)
                            composerImpl.g0(startAction)
                        }
                        composerImpl.q(false)
                        androidx.compose.material3.f_2.b(
                            startLabel, startAction as () -> Unit, null,
                            androidx.compose.runtime.internal.f_2.c(-2013512155, ReportLabel(colors, 21), composerImpl),
                            null, false, null, null, null, composerImpl, 3078, 500
                        )
                    }
                    composerImpl.q(false)
                    composerImpl.W(-1466029901)
                    // Plan appears when the store finds unmeasured activities in the subject list
                    // or the session has unmeasured step ids. When both are empty, it is hidden.
                    if (!PerformanceSessionStore.entriesForSession(session, subject as List<com.ralnodor.app.feature.prs.model.PerformanceEntry>).isEmpty()
                        || !session.unmeasuredStepIds.isEmpty()
                    ) {
                        val planLabel = androidx.compose.runtime.internal.f_2.c(
                            458090457,
                            ReportLabel(colors, 22), composerImpl
                        )
                        composerImpl.W(-1466015768)
                        val sessionChanged = composerImpl.i(session)
                        var planAction = composerImpl.M()
                        // This is rebuilt when the session changes, since the task captures it.
                        if (sessionChanged || planAction == emptyMarker) {
                            planAction = SessionPlanTask(5, session, messageState, dataState)
                            composerImpl.g0(planAction)
                        }
                        composerImpl.q(false)
                        androidx.compose.material3.f_2.b(
                            planLabel, planAction as () -> Unit, null,
                            androidx.compose.runtime.internal.f_2.c(1136836572, ReportLabel(colors, 23), composerImpl),
                            null, false, null, null, null, composerImpl, 3078, 500
                        )
                    }
                    composerImpl.q(false)
                    val lastLabel = androidx.compose.runtime.internal.f_2.c(
                        -1476473538,
                        ReportLabel(colors, 17), composerImpl
                    )
                    composerImpl.W(-1466001334)
                    var lastAction = composerImpl.M()
                    if (lastAction == emptyMarker) {
                        lastAction = BillingStateAction(messageState, choiceState as MutableState<Any?>, 6)
                        composerImpl.g0(lastAction)
                    }
                    composerImpl.q(false)
                    androidx.compose.material3.f_2.b(
                        lastLabel, lastAction as () -> Unit, null,
                        androidx.compose.runtime.internal.f_2.c(1333673217, ReportLabel(colors, 18), composerImpl),
                        null, false, null, null, null, composerImpl, 3126, 500
                    )
                }
                return Unit
            }
            else -> {
                val flags = (changed as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.m_2
                if ((flags and 0x11) == 16 && composerImpl.D()) {
                    composerImpl.Q()
                } else {
                    val groups = messageState.value as List<*>
                    val selectedGroupId = secondaryState.value as String?
                    val canPostToFeed = tertiaryState.value as Boolean
                    val feedVisibility = dataState.value as String?
                    val standingState = choiceState as MutableState<Any?>
                    val standing = standingState.value as ChallengeStanding?
                    composerImpl.W(1490889725)
                    var onSelectGroup = composerImpl.M()
                    if (onSelectGroup == emptyMarker) {
                        // Selecting a group writes through dataState, the same state read as
                        // feedVisibility above.
                        onSelectGroup = StateSetter(dataState, 9)
                        composerImpl.g0(onSelectGroup)
                    }
                    composerImpl.q(false)
                    composerImpl.W(1490891366)
                    val coroutineScope = scope as CoroutineScope
                    val onClose = extra as () -> Unit
                    val challenge = primary as Challenge
                    val onDone = argument as (Any?) -> Unit
                    // The share action captures the scope, both callbacks and the challenge, so a
                    // change to any of them builds a new instance.
                    val shareChanged = composerImpl.i(coroutineScope) or composerImpl.g(onClose) or
                        composerImpl.i(challenge) or composerImpl.i(onDone)
                    var shareAction = composerImpl.M()
                    if (shareChanged || shareAction == emptyMarker) {
                        shareAction = SocialAction(
                            dataState as MutableState<String>, secondaryState as MutableState<String>, choiceState as MutableState<ChallengeStanding?>, challenge, coroutineScope,
                            tertiaryState as MutableState<String>, onClose, onDone, messageState
                        )
                        composerImpl.g0(shareAction)
                    }
                    var onStanding = com.stripe.bbpos.bbdevice.v.h(1490906944, composerImpl, false)
                    if (onStanding == emptyMarker) {
                        // This is built once because it captures only standingState, the state
                        // read as standing above.
                        onStanding = StateSetter(standingState, 10)
                        composerImpl.g0(onStanding)
                    }
                    // Each sheet action is rebuilt when the scope, callbacks or challenge change
                    val firstChanged = com.stripe.bbpos.bbdevice.v.D(composerImpl, false, 1490908314, coroutineScope) or
                        composerImpl.g(onClose) or composerImpl.i(challenge) or composerImpl.i(onDone)
                    var firstSheetAction = composerImpl.M()
                    if (firstChanged || firstSheetAction == emptyMarker) {
                        firstSheetAction = ChallengeSheetActions(
                            challenge, coroutineScope, tertiaryState, secondaryState, onClose, onDone, messageState, 0
                        )
                        composerImpl.g0(firstSheetAction)
                    }
                    val secondChanged = com.stripe.bbpos.bbdevice.v.D(composerImpl, false, 1490912461, coroutineScope) or
                        composerImpl.g(onClose) or composerImpl.i(challenge) or composerImpl.i(onDone)
                    var secondSheetAction = composerImpl.M()
                    if (secondChanged || secondSheetAction == emptyMarker) {
                        // Indexes 0, 1 and 2 are the only difference between the three sheet
                        // actions, which otherwise capture the same values.
                        secondSheetAction = ChallengeSheetActions(
                            challenge, coroutineScope, tertiaryState, secondaryState, onClose, onDone, messageState, 1
                        )
                        composerImpl.g0(secondSheetAction)
                    }
                    var toggleAction = com.stripe.bbpos.bbdevice.v.h(1490915234, composerImpl, false)
                    if (toggleAction == emptyMarker) {
                        // In this variant subject holds the toggle state, so the toggle action is
                        // built once from it.
                        toggleAction = SocialStateToggle(subject as MutableState<Any?>, 20)
                        composerImpl.g0(toggleAction)
                    }
                    val thirdChanged = com.stripe.bbpos.bbdevice.v.D(composerImpl, false, 1490916735, coroutineScope) or
                        composerImpl.g(onClose) or composerImpl.i(challenge) or composerImpl.i(onDone)
                    var thirdSheetAction = composerImpl.M()
                    if (thirdChanged || thirdSheetAction == emptyMarker) {
                        thirdSheetAction = ChallengeSheetActions(
                            challenge, coroutineScope, tertiaryState, secondaryState, onClose, onDone, messageState, 2
                        )
                        composerImpl.g0(thirdSheetAction)
                    }
                    composerImpl.q(false)
                    // extra is passed through unwrapped as the close callback, next to the
                    // remembered actions.
                    ChallengeSheetUi.ChallengeSheet(
                        challenge, groups, selectedGroupId, canPostToFeed, feedVisibility, standing,
                        onSelectGroup as (Any?) -> Unit, shareAction as () -> Unit, onStanding as (Any?) -> Unit,
                        firstSheetAction as () -> Unit, extra as () -> Unit, secondSheetAction as () -> Unit,
                        toggleAction as () -> Unit, thirdSheetAction as () -> Unit, null, composerImpl, 102236160, 384
                    )
                }
                return Unit
            }
        }
    }
}
