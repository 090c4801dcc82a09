/*
 * Runs an in-progress performance-test session and shows its summary afterwards. RunSessionView
 * keeps a per-session screen value. While running, it reads the session library, the signed-in
 * athlete, saved entries and save status from shared stores. It turns these into a
 * SessionViewState, and SessionInputState resolves the current step and metric from that state.
 * Keyed effects activate the stores, restyle the input when the metric changes, clear the result
 * banner, scroll after a logged set and focus the first field. Holders refreshed after every
 * composition give the save handler current entries and status. ActiveSessionKt exposes entry
 * points that take an explicit composer; each wraps drawComposable around a back-and-finish bar, a
 * result list, a step row or the session body.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.f
import androidx.compose.runtime.h
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.b
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import kotlinx.coroutines.delay
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.ui.ExercisePickerSheet
import com.ralnodor.app.feature.prs.ui.MetricDetailScreen
import com.ralnodor.app.feature.prs.ui.ConfirmAction
import com.ralnodor.app.feature.prs.ui.RalnoDorConfirm
import com.ralnodor.app.feature.program.exercises.StateSetter
import androidx.compose.ui.platform.LocalFocusManager
import com.ralnodor.app.feature.prs.ui.RalnoDorGroup
import com.ralnodor.app.feature.prs.ui.RalnoDorModalHeader
import com.ralnodor.app.feature.prs.ui.rememberHaptics
import com.ralnodor.app.ui.components.FormTextField
import com.ralnodor.app.ui.components.RalnoDorPrimaryButton
import theme.LocalWodSoupColors
import theme.WodSoupTheme

/**
 * Runs each time loggedSets changes. While loggedSets.h() returns 0 or less it does nothing, so
 * the first pass, with no sets logged, leaves the scroll position alone.
 */
private suspend fun scrollToLoggerTop(
    model: SessionInputState,
    scroll: ScrollState,
    loggerTop: MutableIntState
) {
    if (model.loggedSets.h() > 0) {
        ScrollState.f(scroll, (loggerTop as MutableIntState).h())
    }
}

/**
 * Started once each time RunSessionView enters composition with a session. Activation of
 * PerformanceStore finishes before the session store is flushed, because both calls suspend in
 * turn.
 */
private suspend fun activateStores() {
    PerformanceStore.activate()
    PerformanceSessionStore.flushIfSignedIn()
}

/**
 * Runs again whenever lastResult changes. A new result cancels the pending wait, so the banner
 * always stays 2.5 s after the latest one. Setting the value to null restarts the effect, which
 * then stops at the null check.
 */
private suspend fun clearLastResultAfterDelay(
    model: SessionInputState
) {
    if (model.lastResult.value != null) {
        delay(2500L)
        model.lastResult.value = null
    }
}

/**
 * lastSessionId holds the last metric key seen. updateInputStyle runs only when that key changes,
 * including to or from null. A change of unit system alone, with the same metric key, does not
 * reach it.
 */
private fun updateTargetSelection(
    model: SessionInputState,
    target: PerformanceMetric?,
    system: PerformanceUnitSystem
) {
    if (model.lastSessionId != target?.key) {
        model.lastSessionId = target?.key
        model.updateInputStyle(target, system)
    }
}

/**
 * focusRequest starts at 0, so no focus is requested on first display. Each later change of the
 * counter restarts the effect; after a 500 ms wait, focus.b() runs inside runCatching, so any
 * exception it throws is dropped.
 */
private suspend fun requestFocusAfterDelay(
    focusRequest: MutableState<Int>,
    focus: FocusRequester
) {
    if (focusRequest.value <= 0) {
        return
    }
    delay(500L)
    runCatching { focus.b() }
}

/**
 * The running session: its name and elapsed time, the plan's tests with the attempts done, and
 * the logger for the current test. Saving goes through saveResultAction, skipping a planned test
 * through unmeasuredStepAction; Finish ends the session (SessionPlanTask 1) and shows its summary
 * in the sheet, moving between the two as WaiverFormState 5 and 6 do in sessionFlowSheetContent
 * (both left out of the build); a summary's result opens its metric. An unplanned session picks
 * its test from the test picker. Discard Session deletes it, with or without its results.
 */
@Composable
fun RunSessionView(sessionId: String, openTool: (Any) -> Unit) {
    // screen is keyed on sessionId, so a different session id starts again in the running state.
    // selected holds the result opened from the summary.
    val screen = remember(sessionId) { mutableStateOf<SessionUiMarker>(RunningSessionState(sessionId)) }
    val selected = remember { mutableStateOf<String?>(null) }
    val summary = screen.value as? SummaryId
    // The summary branch returns before any running-session state below is created.
    // MetricDetailScreen shows only when a result is selected and PrsSessionStore has an account
    // id; otherwise SessionRunner shows the summary, and its fourth argument switches the screen
    // back to running.
    if (summary != null) {
        val accountId = PrsSessionStore.state.collectAsState().value.myId
        val selectedId = selected.value
        if (selectedId != null && accountId != null) {
            MetricDetailScreen(accountId, selectedId, remember { SessionStateSetter(selected, 4) as () -> Unit }, "Summary")
        } else {
            SessionRunner(
                summary.id,
                true,
                remember { SessionFlowAction(3) },
                remember(screen, summary) { { screen.value = RunningSessionState(summary.id) } },
                remember { StateSetter(selected as MutableState<Any?>, 14) },
                null,
            )
        }
        return
    }
    val colors = LocalWodSoupColors.current
    val haptics = rememberHaptics()
    val focusManager = LocalFocusManager.current
    val library = PerformanceSessionStore.state.collectAsState().value
    // The session id is matched ignoring case. When no session matches, or no athlete is signed
    // in, only the ended message is drawn.
    val session = library.sessions.firstOrNull { it.id.equals(sessionId, ignoreCase = true) }
    val me = PrsSessionStore.state.collectAsState().value.myAthlete
    if (session == null || me == null) {
        Text("This session has ended.", color = colors.textSecondary, modifier = Modifier.padding(WodSoupTheme.Spacing.base))
        return
    }
    val unitSystem = PerformanceUnitSystem.from(PerformancePrefs.observeUnitSystem().collectAsState().value)
    val entries = PerformanceStore.entries.collectAsState().value
    val status = PerformanceStore.state.collectAsState().value
    // These holders are the same objects on every pass, and SideEffect writes them after each
    // applied composition. A save handler built on an earlier pass therefore still reads the
    // newest entries and status.
    val history = remember { mutableStateOf(entries) }
    val saveStatus = remember { mutableStateOf(status) }
    SideEffect {
        history.value = entries
        saveStatus.value = status
    }
    // Entries are looked up by the session athlete's id in lower case; an athlete with no entries
    // gets an empty list.
    val viewState = SessionViewState(session, me, entries[session.athleteId.lowercase()].orEmpty(), unitSystem, false, false, status.pendingEntryIds)
    // The input model is kept per session id, so typed values and the chosen test survive
    // recomposition but not a change of session.
    val model = remember(sessionId) { SessionInputState() }
    val focus = remember { FocusRequester() }
    val focusRequest = remember { mutableStateOf(0) }
    val picking = remember { mutableStateOf(false) }
    val discarding = remember { mutableStateOf(false) }
    val scroll = rememberScrollState()
    val loggerTop = remember { mutableIntStateOf(0) }

    // The step comes from the session and the relevant entry ids; the metric comes from that step.
    // A null metric means there is nothing to log: in a planned session all tests are done, in an
    // unplanned one no test is chosen yet.
    val step = model.resolveStep(session, viewState.relevantEntryIds)
    val metric = model.resolveMetric(session, step)

    LaunchedEffect(Unit) { activateStores() }
    LaunchedEffect(metric?.key, unitSystem) { updateTargetSelection(model, metric, unitSystem) }
    LaunchedEffect(model.lastResult.value) { clearLastResultAfterDelay(model) }
    LaunchedEffect(model.loggedSets.intValue) { scrollToLoggerTop(model, scroll, loggerTop) }
    LaunchedEffect(focusRequest.value) { requestFocusAfterDelay(focusRequest, focus) }

    // While picking, only the picker sheet is drawn. A key that findPerformance cannot resolve
    // makes onSelect do nothing, and the sheet stays open.
    if (picking.value) {
        ExercisePickerSheet(
            selectedExerciseId = model.selectedMetric?.key,
            exercises = PerformanceCatalogRepository.catalog.metrics,
            recentExercises = emptyList(),
            onSelect = { key ->
                PerformanceCatalogRepository.findPerformance(key)?.let(pickMetricAction(model, picking, focusRequest))
            },
            onDismiss = { picking.value = false },
            title = "Choose a Test",
        )
        return
    }

    Column(Modifier.fillMaxSize().background(colors.surfaceSunken)) {
        RalnoDorModalHeader(
            title = session.name,
            leftTitle = "Close",
            onLeft = { SessionFlowState.close() },
            rightTitle = "Finish",
            onRight = {
                haptics.success()
                SessionPlanTask(1, focusManager, session, { screen.value = SummaryId(session.id) }).invoke()
            },
        )
        Column(
            Modifier.fillMaxSize().verticalScroll(scroll).padding(horizontal = WodSoupTheme.Spacing.base),
            verticalArrangement = Arrangement.spacedBy(WodSoupTheme.Spacing.lg),
        ) {
            Text(rememberElapsed(session.startedAt), style = WodSoupTheme.Type.micro, color = colors.textSecondary)
            if (session.isPlanned) {
                RalnoDorGroup(header = "Tests") {
                    session.steps.forEach { planned ->
                        val done = session.attemptsDone(planned, viewState.relevantEntryIds)
                        Row(
                            Modifier.fillMaxWidth()
                                .clickable { chooseStepAction(haptics, model, focusRequest)(planned) }
                                .padding(vertical = WodSoupTheme.Spacing.sm),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                planned.label,
                                style = WodSoupTheme.Type.body,
                                color = if (planned.id == step?.id) colors.primary else colors.textPrimary,
                                modifier = Modifier.weight(1f),
                            )
                            // The count is clamped to the planned attempts: 5 attempts done on a
                            // 3-attempt test shows 3/3.
                            Text("${minOf(done, planned.clampedAttempts)}/${planned.clampedAttempts}", style = WodSoupTheme.Type.micro, color = colors.textSecondary)
                        }
                    }
                }
            }
            RalnoDorGroup(header = metric?.name ?: "Log a Result") {
                if (metric == null) {
                    if (session.isPlanned) {
                        Text("All tests are done.", style = WodSoupTheme.Type.body, color = colors.textSecondary)
                    } else {
                        TextButton(onClick = { picking.value = true }) { Text("Choose a Test") }
                    }
                } else {
                    // labels.first is the primary placeholder. A second field appears only when
                    // labels.second is not null, and both follow the unit system and the model's
                    // kilogram flag.
                    val labels = PerformanceFormatter.unitLabels(metric.style, unitSystem, model.inputState.massInKilograms)
                    FormTextField(
                        value = model.inputState.primary,
                        onValueChange = SessionInputHandler(model, metric, 0),
                        modifier = Modifier.fillMaxWidth().focusRequester(focus),
                        placeholder = labels.first,
                        keyboardType = KeyboardType.Decimal,
                    )
                    labels.second?.let { second ->
                        FormTextField(
                            value = model.inputState.secondary,
                            onValueChange = SessionInputHandler(model, metric, 1),
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = second,
                            keyboardType = KeyboardType.Decimal,
                        )
                    }
                    // A formatMetric message takes precedence; errorMessage shows only when
                    // formatMetric returns null.
                    val warning = model.formatMetric(metric, unitSystem) ?: model.errorMessage.value
                    if (warning != null) Text(warning, style = WodSoupTheme.Type.micro, color = colors.danger)
                    (model.lastResult.value as? TimedMessage)?.let { ActiveSessionKt.ResultBanner(it) }
                    RalnoDorPrimaryButton(
                        title = "Save Result",
                        onClick = saveResultAction(model, session, viewState, unitSystem, me, haptics, history, saveStatus, true, focus),
                        enabled = model.computeConvertedValue(metric, unitSystem) != null,
                    )
                    // The no-result mark is offered only when a step is resolved. An unplanned
                    // session offers Change Test instead, and a planned session with no resolved
                    // step offers neither button.
                    if (step != null) {
                        TextButton(onClick = { unmeasuredStepAction(session, haptics, model, unitSystem, true, focus)(step) }) {
                            Text("Mark " + PerformanceSession.noResultCode(metric))
                        }
                    } else if (!session.isPlanned) {
                        TextButton(onClick = { picking.value = true }) { Text("Change Test") }
                    }
                }
            }
            TextButton(onClick = { discarding.value = true }) { Text("Discard Session", color = colors.danger) }
        }
    }
    // Discarding asks whether the session's results stay (SessionFinishAction 0) or go with it (3);
    // either closes the sheet.
    if (discarding.value) {
        // The confirm dialog is drawn after the main column, and dismissing it only resets the
        // discarding flag. The two actions differ only in the last argument to
        // SessionFinishAction.
        RalnoDorConfirm(
            title = "Discard ${session.name}?",
            actions = listOf(
                ConfirmAction("Discard Session", isDestructive = true, onClick = SessionFinishAction(session, haptics, SessionFlowAction(2), 0) as () -> Unit),
                ConfirmAction("Discard Session and Results", isDestructive = true, onClick = SessionFinishAction(session, haptics, SessionFlowAction(2), 3) as () -> Unit),
            ),
            onDismiss = { discarding.value = false },
        )
    }
}

/** The active session's composables that decompiled callers reach by this name. */
object ActiveSessionKt {
    /** A session label in [color] (packed) that runs [onClick] when tapped, as compiled callers call it. */
    @JvmStatic
    fun SessionClickableLabel(text: String, color: Long, onClick: Function0<*>, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            // The packed colour is reinterpreted as the ULong that Compose's Color value class
            // wraps, so the Long's bits pass through unchanged.
            Text(text, Modifier.clickable { onClick.invoke() }, color = androidx.compose.ui.graphics.Color(color.toULong()))
        }

    /** A status line of the session screen; [isError] draws it in the danger colour. */
    @JvmStatic
    @Composable
    fun SessionStatusText(text: String, isError: Boolean = false) {
        val colors = LocalWodSoupColors.current
        // Without isError the text uses the secondary colour.
        Text(text, style = WodSoupTheme.Type.micro, color = if (isError) colors.danger else colors.textSecondary)
    }

    /** The line over the logger with the last saved (or skipped) result; a flagged one (a new PR) is drawn bold in the accent colour. */
    @Composable
    internal fun ResultBanner(message: TimedMessage) {
        val colors = LocalWodSoupColors.current
        // The flag read here is isError; when true it switches both the colour to primary and the
        // weight to bold.
        Text(
            message.text,
            style = WodSoupTheme.Type.body,
            color = if (message.isError) colors.primary else colors.textPrimary,
            fontWeight = if (message.isError) FontWeight.Bold else null,
        )
    }

    /** [ResultBanner] called with the composer by hand. */
    @JvmName("ResultBannerHandCall")
    internal fun ResultBanner(message: TimedMessage, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { ResultBanner(message) }

    /**
     * A test's attempts in the session, as decompiled code calls it: [metric]'s name with the
     * attempts done against [attempts] planned, then each logged result of [entries] in the
     * session's unit system (a result not yet synced says so). Tapping a result hands it to
     * [onEdit]; while attempts remain, Log Attempt runs [onAdd]. A read-only view offers neither.
     */
    /**
     * The running session [sessionId] under a bar with Back ([onBack]) and Finish ([onFinish]);
     * the logger opens tools through [openTool].
     */
    @JvmStatic
    fun ActiveSessionView(sessionId: String, onBack: Function0<*>, onFinish: Function0<*>, openTool: Function1<*, *>, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            // This bar sits above RunSessionView, which draws its own header with Close and
            // Finish. Both Finish buttons appear: this one calls onFinish, and the inner one runs
            // SessionPlanTask.
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    TextButton(onClick = { onBack.invoke() }) { Text("Back") }
                    TextButton(onClick = { onFinish.invoke() }) { Text("Finish") }
                }
                // openTool arrives untyped and is cast to (Any?) -> Any? before each tool is
                // passed through; the cast is unchecked.
                RunSessionView(sessionId) { tool -> (openTool as (Any?) -> Any?).invoke(tool) }
            }
        }

    /**
     * Only PerformanceEntry items of entries are shown or counted; other element types are dropped
     * silently. Unlike StepList, the count is not clamped: 4 results against 3 attempts shows 4/3.
     */
    @JvmStatic
    fun SessionList(
        entries: List<*>,
        metric: PerformanceMetric,
        attempts: Int,
        state: SessionViewState,
        onEdit: Function1<*, *>,
        onAdd: Function0<Unit>,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) {
        val colors = LocalWodSoupColors.current
        val results = entries.filterIsInstance<PerformanceEntry>()
        Column(Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(metric.name, style = WodSoupTheme.Type.body, color = colors.textPrimary, modifier = Modifier.weight(1f))
                Text("${results.size}/$attempts", style = WodSoupTheme.Type.micro, color = colors.textSecondary)
            }
            results.forEach { entry ->
                Row(
                    Modifier.fillMaxWidth()
                        .clickable(enabled = !state.isReadOnly) { (onEdit as (Any?) -> Any?).invoke(entry) }
                        .padding(vertical = WodSoupTheme.Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(PerformanceFormatter.formatMetric(entry.value, metric, state.unitSystem), style = WodSoupTheme.Type.body, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    // A result is marked Not synced while its id is in the view state's
                    // pendingIds.
                    if (entry.id in state.pendingIds) Text("Not synced", style = WodSoupTheme.Type.micro, color = colors.textSecondary)
                }
            }
            // Log Attempt appears only in an editable view with fewer results than attempts, so an
            // attempts value of 0 never offers it.
            if (!state.isReadOnly && results.size < attempts) {
                TextButton(onClick = { onAdd.invoke() }) { Text("Log Attempt") }
            }
        }
    }

    /**
     * One planned test of the running session in [state]: its label (in the accent colour while it
     * is the test [input] logs), the attempts done against planned, and its results in the
     * session's unit system. Log hands [step] to the log callback of [callbacks], Skip to the
     * complete one, a result to the edit one; a read-only view or a complete test offers none.
     */
    @JvmStatic
    fun StepList(state: SessionViewState, input: SessionInputState, step: PerformanceSessionStep, callbacks: SessionCallbacks2, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            // The highlight uses the same step resolution as RunSessionView, so this row and the
            // running screen agree on the current test.
            val colors = LocalWodSoupColors.current
            val session = state.session
            val existing = state.relevantEntryIds
            val current = input.resolveStep(session, existing)?.id == step.id
            Column(Modifier.fillMaxWidth()) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        step.label,
                        style = WodSoupTheme.Type.body,
                        color = if (current) colors.primary else colors.textPrimary,
                        modifier = Modifier.weight(1f),
                    )
                    Text("${minOf(session.attemptsDone(step, existing), step.clampedAttempts)}/${step.clampedAttempts}", style = WodSoupTheme.Type.micro, color = colors.textSecondary)
                    // Log and Skip hand this step to the callbacks and appear only in an editable
                    // view while session.isComplete is false for the step.
                    if (!state.isReadOnly && !session.isComplete(step, existing)) {
                        TextButton(onClick = { callbacks.onLog.invoke(step) }) { Text("Log") }
                        TextButton(onClick = { callbacks.onComplete.invoke(step) }) { Text("Skip") }
                    }
                }
                // Only history entries whose step id, from session.stepId, equals this step's id
                // ignoring case are listed under it. Each one is formatted with its own metric,
                // and a tap passes it to onEdit only when the view is editable.
                state.relevantHistory.filter { session.stepId(it.id).equals(step.id, ignoreCase = true) }.forEach { entry ->
                    Text(
                        PerformanceFormatter.formatMetric(entry.value, entry.metric, state.unitSystem),
                        style = WodSoupTheme.Type.bodySm,
                        color = colors.textPrimary,
                        modifier = Modifier.fillMaxWidth().clickable(enabled = !state.isReadOnly) { callbacks.onEdit.invoke(entry) }
                            .padding(start = WodSoupTheme.Spacing.base),
                    )
                }
            }
        }

    /**
     * The running session's body in [state]: the time since it started ([elapsed]), each planned
     * test through [StepList] with [callbacks], and the result fields of the test [input] logs,
     * the first taking [focus]. A read-only view shows no fields.
     */
    @JvmStatic
    fun ActiveSessionContent(state: SessionViewState, input: SessionInputState, callbacks: SessionCallbacks2, elapsed: String, focus: FocusRequester, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            // The metric is resolved the same way as in RunSessionView: first the step from the
            // relevant entry ids, then the metric for that step.
            val colors = LocalWodSoupColors.current
            val session = state.session
            val metric = input.resolveMetric(session, input.resolveStep(session, state.relevantEntryIds))
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(WodSoupTheme.Spacing.lg)) {
                Text(elapsed, style = WodSoupTheme.Type.micro, color = colors.textSecondary)
                // Every planned step gets a StepList row, called with the current composer and a
                // changed value of 0.
                session.steps.forEach { step -> StepList(state, input, step, callbacks, currentComposer, 0) }
                // The result fields appear only when a metric is resolved and the view is
                // editable. The primary field takes the passed focus requester, and the secondary
                // one appears only when its unit label exists.
                if (metric != null && !state.isReadOnly) {
                    val labels = PerformanceFormatter.unitLabels(metric.style, state.unitSystem, input.inputState.massInKilograms)
                    FormTextField(
                        value = input.inputState.primary,
                        onValueChange = SessionInputHandler(input, metric, 0),
                        modifier = Modifier.fillMaxWidth().focusRequester(focus),
                        placeholder = labels.first,
                        keyboardType = KeyboardType.Decimal,
                    )
                    labels.second?.let { second ->
                        FormTextField(
                            value = input.inputState.secondary,
                            onValueChange = SessionInputHandler(input, metric, 1),
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = second,
                            keyboardType = KeyboardType.Decimal,
                        )
                    }
                }
            }
        }
}
