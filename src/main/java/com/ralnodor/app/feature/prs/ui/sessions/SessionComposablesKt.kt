/*
 * Builds the Compose screens for running a performance session: a live banner for a running
 * session, the start screen with plan choice, a plan editor with a test picker, a details sheet
 * and a router that picks between them. SessionRouter reads SessionFlowState.screen and keeps a
 * local route that moves from start to running to an external tool. The views read the shared
 * stores' StateFlows through collectAsState, so store updates recompose them. Writes go straight
 * to PerformanceSessionStore (start, savePlan, deletePlan, updateSession), and results go back to
 * the caller through callbacks such as onStart and onSave.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.AppGraph
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceTestStore
import com.ralnodor.app.feature.prs.data.performanceRepository
import com.ralnodor.app.feature.prs.data.PrsSessionStore as PrsAccountStore
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.ui.ConfirmAction
import com.ralnodor.app.feature.prs.ui.ExercisePickerSheet
import com.ralnodor.app.feature.prs.ui.IconBadge
import com.ralnodor.app.feature.prs.ui.LiveDot
import com.ralnodor.app.feature.prs.ui.RalnoDorConfirm
import com.ralnodor.app.feature.prs.ui.RalnoDorGroup
import com.ralnodor.app.feature.prs.ui.RalnoDorInfoCallout
import com.ralnodor.app.feature.prs.ui.RalnoDorModalHeader
import com.ralnodor.app.feature.prs.ui.dataMono
import com.ralnodor.app.feature.prs.ui.rememberHaptics
import com.ralnodor.app.ui.components.AddRow
import com.ralnodor.app.ui.components.FormTextField
import com.ralnodor.app.ui.components.RalnoDorButton
import com.ralnodor.app.ui.components.RalnoDorPrimaryButton
import com.ralnodor.app.ui.components.RalnoDorSheet
import com.ralnodor.app.ui.components.plainClickable
import com.ralnodor.app.ui.components.pressable
import java.util.Locale
import kotlinx.coroutines.delay
import util.randomUuid
import theme.LocalWodSoupColors
import theme.WodSoupTheme
import theme.withWeight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Warning

/**
 * Full-width banner for a running session, showing its name and the elapsed text the caller passes
 * in (for example from rememberElapsed); tapping anywhere on it calls onClick.
 */
@Composable
fun ActiveSessionCard(
    session: PerformanceSession,
    elapsed: String,
    onClick: () -> Unit,
) {
    // Dark mode puts white or primary on the dark accent surface; light mode uses onAccentSurface
    // for both accent and text, so contrast holds in either theme.
    val colors = LocalWodSoupColors.current
    val dark = colors.isDark
    val background = if (dark) colors.accentSurfaceDark else colors.accentSurface
    val accent = if (dark) colors.primary else colors.onAccentSurface
    val content = if (dark) Color.White else colors.onAccentSurface

    Column(
        Modifier.fillMaxWidth()
            .background(background)
            .plainClickable(onClick = onClick)
    ) {
        // The status-bar inset is applied inside the coloured Column, so the background fills the
        // area behind the status bar while the row content sits below it.
        Row(
            modifier = Modifier.fillMaxWidth()
                .statusBarsPadding()
                .heightIn(min = 40.dp)
                .padding(horizontal = WodSoupTheme.Spacing.base),
            horizontalArrangement = Arrangement.spacedBy(WodSoupTheme.Spacing.sm),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LiveDot(color = accent)
            Text(
                text = "IN SESSION",
                color = accent,
                style = WodSoupTheme.Type.labelCaps.copy(
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.2.sp
                )
            )
            // The name takes the space left after the fixed-width items and is cut to one line, so
            // a long name never pushes the timer or icon off screen.
            Text(
                text = session.name,
                modifier = Modifier.weight(1f),
                color = content,
                style = WodSoupTheme.Type.body.withWeight(FontWeight.Medium),
                maxLines = 1
            )
            Text(
                text = elapsed,
                color = content,
                style = dataMono(WodSoupTheme.Type.body.withWeight(FontWeight.Medium)),
                maxLines = 1
            )
            Icon(
                imageVector = Icons.Filled.KeyboardArrowUp,
                contentDescription = null,
                tint = accent,
                modifier = Modifier.size(16.dp)
            )
        }

        // Hairline separator under the card
        Box(
            Modifier.fillMaxWidth()
                .height(1.dp)
                .background(colors.separator)
        )
    }
}

// MARK: - Attempts stepper
@Composable
fun AttemptsStepper(
    count: Int,
    onChange: (Int) -> Unit,
) {
    // Minus/count/plus control that reports the wanted value through onChange and never changes
    // state itself; the parent must pass the new count back in.
    val colors = LocalWodSoupColors.current
    val haptics = rememberHaptics()
    val range = PerformanceSessionStep.ATTEMPT_RANGE

    Row(
        modifier = Modifier
            .background(colors.surfaceSunken, RoundedCornerShape(WodSoupTheme.Radii.md))
            .border(1.dp, colors.borderSubtle, RoundedCornerShape(WodSoupTheme.Radii.md)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each button is disabled at its end of ATTEMPT_RANGE, so onChange never gets a value past
        // the bounds from a count inside them; at count == range.last only the minus button works.
        val canDecrease = count > range.first
        val canIncrease = count < range.last

        Box(
            modifier = Modifier.size(36.dp).plainClickable(
                onClick = {
                    haptics.tap()
                    onChange(count - 1)
                },
                enabled = canDecrease
            ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Remove,
                contentDescription = "Fewer attempts",
                tint = if (canDecrease) colors.primary else colors.textSecondary.copy(alpha = 0.5f),
                modifier = Modifier.size(14.dp)
            )
        }

        Text(
            text = "×$count",
            style = dataMono(WodSoupTheme.Type.body.withWeight(FontWeight.Medium)),
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.width(36.dp)
        )

        Box(
            modifier = Modifier.size(36.dp).plainClickable(
                onClick = {
                    haptics.tap()
                    onChange(count + 1)
                },
                enabled = canIncrease
            ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = "More attempts",
                tint = if (canIncrease) colors.primary else colors.textSecondary.copy(alpha = 0.5f),
                modifier = Modifier.size(14.dp)
            )
        }
    }
}

// MARK: - No session running (tab root when nothing is running)
@Composable
private fun NoSessionRunning(onClose: () -> Unit) {
    // Shown by SessionRouter when the Running screen is asked for but PerformanceSessionStore has
    // no running session; Close only calls onClose.
    val colors = LocalWodSoupColors.current

    Column(
        modifier = Modifier.fillMaxSize()
            .background(colors.surfaceSunken)
            .padding(WodSoupTheme.Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(WodSoupTheme.Spacing.base, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Filled.CheckCircleOutline,
            contentDescription = null,
            tint = colors.primary,
            modifier = Modifier.size(40.dp)
        )
        Text(
            text = "No session running",
            style = WodSoupTheme.Type.cardTitle.withWeight(FontWeight.Medium),
            color = colors.textPrimary
        )
        Text(
            text = "You finished or deleted it, maybe on another device. Your past sessions are under Sessions on the PRs tab.",
            style = WodSoupTheme.Type.body,
            color = colors.textSecondary,
            textAlign = TextAlign.Center
        )
        RalnoDorButton(
            title = "Close",
            onClick = onClose
        )
    }
}

// MARK: - Plan editor
@Composable
fun PlanEditor(
    plan: PerformanceSessionPlan?,
    startFresh: Boolean,
    onSave: (PerformanceSessionPlan) -> Unit,
    onDismiss: () -> Unit,
) {
    // Creates or edits a plan. Name and steps live in local state seeded from plan and reach the
    // store only when Save is tapped; an exercise picker replaces the whole form while a test is
    // being added.
    val colors = LocalWodSoupColors.current
    val haptics = rememberHaptics()
    // startFresh makes the editor act as new (title, autofocus, no Delete) even when a plan is
    // passed, but the fields are still seeded from that plan.
    val isNew = plan == null || startFresh

    val userId = PrsAccountStore.state.collectAsState().value.myId
    val testsByUser = PerformanceTestStore.testsByUser.collectAsState()

    // These remember calls run before the early return below, so name, steps and the flags survive
    // while the picker is shown in place of the form.
    val name = remember { mutableStateOf(plan?.name ?: "") }
    val steps = remember { mutableStateOf(plan?.steps ?: emptyList()) }
    val sound = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    val focused = remember { FocusRequester() }

    // Save needs a name that normalizedName accepts, at least one step and a signed-in user; any
    // one of these missing keeps the header's Save disabled.
    val canSave = PerformanceSessionStore.normalizedName(name.value) != null &&
        steps.value.isNotEmpty() && userId != null

    // Only a new plan's empty name takes focus, once it has stayed empty a moment.
    AutoFocusEffect(isNew, name, focused)

    // While sound is true only the picker is composed. Picking a test appends a step and clears
    // the flag, so the form comes back with the new step at the end.
    if (sound.value) {
        // Tests are looked up for the current user only; with no user the picker gets an empty
        // list.
        val availableTests = userId?.let { testsByUser.value[it] } ?: emptyList()
        // The flow is remembered only while the picker is shown, so a fresh flow is made each time
        // it opens.
        val recentTests = remember { AppGraph.performanceRepository().testsFlow() }
            .collectAsState(initial = emptyList()).value
        ExercisePickerSheet(
            selectedExerciseId = null,
            exercises = availableTests,
            recentExercises = recentTests,
            onSelect = { id ->
                haptics.tap()
                steps.value = steps.value + PerformanceSessionStep.create((availableTests + recentTests).first { it.key == id }, 1, randomUuid())
                sound.value = false
            },
            onDismiss = { sound.value = false },
            title = if (isNew) "New Plan" else "Edit Plan",
        )
        // The early return skips the form and the delete confirm while the picker is open.
        return
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(colors.surfaceSunken)
    ) {
        RalnoDorModalHeader(
            title = if (isNew) "New Plan" else "Edit Plan",
            leftTitle = "Cancel",
            onLeft = onDismiss,
            rightTitle = "Save",
            onRight = {
                if (userId != null) {
                    haptics.success()
                    // savePlan builds the stored plan from the original (null for a new one) plus
                    // the edited fields, and its result goes to onSave before the editor closes.
                    onSave(PerformanceSessionStore.savePlan(plan, userId, name.value, steps.value))
                    onDismiss()
                }
            },
            rightEnabled = canSave
        )

        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = WodSoupTheme.Spacing.base)
                .padding(top = WodSoupTheme.Spacing.sm, bottom = WodSoupTheme.Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(WodSoupTheme.Spacing.lg)
        ) {
            RalnoDorGroup(header = "Name") {
                FormTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    modifier = Modifier.fillMaxWidth().focusRequester(focused)
                )
            }

            StepsEditor(
                steps = steps.value,
                onSteps = { steps.value = it },
                onAdd = {
                    haptics.tap()
                    sound.value = true
                }
            )

            // Deleting is offered only for an existing plan that is not being started fresh.
            if (!isNew) {
                RalnoDorGroup {
                    TextButton(
                        onClick = {
                            haptics.tap()
                            showDelete.value = true
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text("Delete Plan", color = colors.danger)
                    }
                }
            }
        }
    }

    // The confirm needs a real plan to delete, so it never shows for a new one even if showDelete
    // were set.
    if (showDelete.value && plan != null) {
        RalnoDorConfirm(
            title = "Delete this plan?",
            message = "Sessions you've already run from it keep their results and summaries.",
            actions = listOf(
                ConfirmAction(
                    title = "Delete Plan",
                    isDestructive = true,
                    onClick = {
                        haptics.success()
                        PerformanceSessionStore.deletePlan(plan.id)
                        onDismiss()
                    }
                )
            ),
            onDismiss = { showDelete.value = false }
        )
    }
}

@Composable
fun PlanEditorDialog(
    plan: PerformanceSessionPlan?,
    startFresh: Boolean = false,
    onSave: (PerformanceSessionPlan) -> Unit = {},
    onDismiss: () -> Unit,
) {
    // Wraps PlanEditor in a sheet and passes the same onDismiss to both, so Cancel, Save, Delete
    // and a swipe all close it.
    RalnoDorSheet(onDismiss = onDismiss) {
        PlanEditor(
            plan = plan,
            startFresh = startFresh,
            onSave = onSave,
            onDismiss = onDismiss
        )
    }
}

// MARK: - Steps editor
@Composable
fun StepsEditor(
    steps: List<PerformanceSessionStep>,
    onSteps: (List<PerformanceSessionStep>) -> Unit,
    onAdd: () -> Unit,
) {
    // Stateless list of plan steps: every change is sent as a whole new list through onSteps, and
    // adding is left to the caller through onAdd.
    val colors = LocalWodSoupColors.current
    val haptics = rememberHaptics()
    // The footer text and the trailing count both depend on whether there are steps; with none,
    // trailing is null and no count is shown.
    RalnoDorGroup(
        header = "Tests",
        footer = if (steps.isEmpty()) "Add tests in the order you'll do them: a sprint, a jump, " +
                "a lift, or your own test." else "Hold and drag to reorder. Swipe left to remove.",
        trailing = if (steps.isEmpty()) null else {
            {
                Text(
                    text = "${steps.size}",
                    style = WodSoupTheme.Type.micro,
                    color = colors.textSecondary
                )
            }
        }
    ) {
        steps.forEachIndexed { index, step ->
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = WodSoupTheme.Spacing.base, vertical = WodSoupTheme.Spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(WodSoupTheme.Spacing.sm)
            ) {
                Text(
                    text = step.label,
                    style = WodSoupTheme.Type.body,
                    color = colors.textPrimary,
                    maxLines = 1,
                    modifier = Modifier.weight(1f)
                )
                // A change copies the list and replaces only the item at this index, so the other
                // steps and the order stay the same. Example: attempts 2 to 3 on the second step
                // gives a new list whose index 1 is step.copy(attempts = 3).
                AttemptsStepper(
                    count = step.attempts,
                    onChange = { attempts ->
                        onSteps(steps.toMutableList().also { it[index] = step.copy(attempts = attempts) })
                    }
                )
            }
        }

        AddRow(
            text = "Add a Test",
            onClick = {
                haptics.tap()
                onAdd()
            }
        )
    }
}

// MARK: - Session details sheet
@Composable
fun SessionDetailsSheet(session: PerformanceSession, onDismiss: () -> Unit) {
    // Sheet for renaming a session and editing its note. Fields are seeded once from session and
    // are not re-seeded if a different session is passed while the sheet is open.
    val colors = LocalWodSoupColors.current
    val haptics = rememberHaptics()
    val name = remember { mutableStateOf(session.name) }
    // A null note becomes an empty field, and Save sends the field text as it is, so an untouched
    // null note is saved as an empty string.
    val note = remember { mutableStateOf(session.note ?: "") }
    val canSave = PerformanceSessionStore.normalizedName(name.value) != null

    RalnoDorSheet(onDismiss = onDismiss) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = WodSoupTheme.Spacing.base),
            verticalArrangement = Arrangement.spacedBy(WodSoupTheme.Spacing.lg)
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Button(onClick = onDismiss, colors = ButtonDefaults.textButtonColors(contentColor = colors.textSecondary)) {
                    Text("Cancel")
                }
                Spacer(Modifier.weight(1f))
                // Save is enabled only when normalizedName accepts the name; the note is not
                // checked.
                Button(
                    onClick = {
                        haptics.success()
                        PerformanceSessionStore.updateSession(session.id, name.value, note.value)
                        onDismiss()
                    },
                    enabled = canSave,
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.primary)
                ) { Text("Save") }
            }

            RalnoDorGroup(header = "Name") {
                FormTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            RalnoDorGroup(header = "Notes") {
                FormTextField(
                    value = note.value,
                    onValueChange = { note.value = it },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

// MARK: - Session router
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SessionRouter(openTool: (Any) -> Unit) {
    // Nothing is composed while the flow screen is null, and that includes the sheet.
    val screen = SessionFlowState.screen.collectAsState().value ?: return
    // The route is rebuilt only when screen changes; inside a screen it moves by local assignment
    // (Start to Running, Running to Tool).
    val route = remember(screen) {
        mutableStateOf<SessionRoute>(
            when (screen) {
                SessionPresenter.Screen.Start -> StartRoute
                SessionPresenter.Screen.Running -> {
                    // The running session is looked up once when the route is built, so the route
                    // keeps that id until the screen changes.
                    val session = PerformanceSessionStore.runningSession()
                    if (session != null) RunningRoute(session.id) else NoSessionRoute
                }
            }
        )
    }
    val pendingTool = remember { mutableStateOf<ToolRoute?>(null) }

    val inTool = route.value is ToolRoute
    // rememberUpdatedState lets the confirmValueChange lambda, which the sheet state keeps, read
    // the current inTool rather than the value from its first composition.
    val inToolState = rememberUpdatedState(inTool)
    // While a tool is open the sheet must not be swiped away.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { value -> value != SheetValue.Hidden || !inToolState.value }
    )

    RalnoDorSheet(
        onDismiss = { SessionFlowState.close() },
        sheetState = sheetState
    ) {
        when (val current = route.value) {
            StartRoute -> StartSessionView(
                onStart = { session -> route.value = RunningRoute(session.id) },
                onCancel = { SessionFlowState.close() }
            )
            is RunningRoute -> RunSessionView(
                sessionId = current.sessionId,
                openTool = { tool -> route.value = ToolRoute(tool) }
            )
            NoSessionRoute -> NoSessionRunning(onClose = { SessionFlowState.close() })
            is ToolRoute -> LaunchedEffect(current) {
                pendingTool.value = current
                openTool(current.tool)
            }
        }
    }
}

// MARK: - Start session
@Composable
fun StartSessionView(
    onStart: (PerformanceSession) -> Unit,
    onCancel: () -> Unit,
) {
    // Keeps the start form state and passes it down to the stateless StartSessionContent, then
    // opens PlanEditorDialog on top when a plan is being created or edited.
    val library = PerformanceSessionStore.library.collectAsState()
    val haptics = rememberHaptics()
    val name = remember { mutableStateOf("") }
    val selectedId = remember { mutableStateOf<String?>(null) }
    val failureReason = remember { mutableStateOf<String?>(null) }
    val editing = remember { mutableStateOf<PlanEditRequest?>(null) }

    // Asks the store to reload plans each time the view enters composition; the list updates
    // through library when that finishes.
    LaunchedEffect(Unit) {
        PerformanceSessionStore.refreshPlans()
    }

    StartSessionContent(
        plans = library.value.plans,
        name = name.value,
        onName = { name.value = it },
        selectedId = selectedId.value,
        onSelect = {
            haptics.tap()
            selectedId.value = it
        },
        error = failureReason.value,
        onNewPlan = {
            haptics.tap()
            editing.value = PlanEditRequest(null)
        },
        onEditPlan = { p -> editing.value = PlanEditRequest(p) },
        onCancel = onCancel,
        onStart = {
            runCatching { PerformanceSessionStore.start(name.value, selectedId.value) }
                .onSuccess { session ->
                    haptics.success()
                    // The error is not cleared on success; the caller is expected to leave this
                    // view, as SessionRouter does by switching to RunningRoute.
                    onStart(session)
                }
                .onFailure { failureReason.value = it.message }
        }
    )

    val request = editing.value
    if (request != null) {
        // A newly saved plan becomes the selected one, so the user can start from it right away.
        PlanEditorDialog(
            plan = request.plan,
            onSave = { selectedId.value = it.id },
            onDismiss = { editing.value = null }
        )
    }
}

@Composable
fun StartSessionContent(
    plans: List<PerformanceSessionPlan>,
    name: String,
    onName: (String) -> Unit,
    selectedId: String?,
    onSelect: (String) -> Unit,
    error: String?,
    onNewPlan: () -> Unit,
    onEditPlan: (PerformanceSessionPlan) -> Unit,
    onCancel: () -> Unit,
    onStart: () -> Unit,
) {
    // Stateless start form. The selected plan and the entered name are handed back through
    // callbacks, and the Start button is always enabled, leaving checks to onStart.
    val colors = LocalWodSoupColors.current
    val matched = plans.find { it.id == selectedId }
    // The placeholder is the selected plan's name, or PerformanceSession.defaultName() when no
    // plan id matches, including when selectedId is null.
    val placeholder = matched?.name ?: PerformanceSession.defaultSessionName()

    Column(
        Modifier
            .fillMaxSize()
            .background(colors.surfaceSunken)
    ) {
        RalnoDorModalHeader(
            title = "Start Session",
            leftTitle = "Cancel",
            onLeft = onCancel
        )

        // The scrolling area takes the leftover height, which keeps the Start button pinned at the
        // bottom above the navigation bar.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = WodSoupTheme.Spacing.base)
                .padding(top = WodSoupTheme.Spacing.sm, bottom = WodSoupTheme.Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(WodSoupTheme.Spacing.lg)
        ) {
            if (error != null) {
                RalnoDorInfoCallout(
                    icon = Icons.Filled.Warning,
                    title = error,
                    tint = colors.danger
                )
            }

            RalnoDorGroup(
                header = "Name",
                footer = "Leave blank to use \"$placeholder\"."
            ) {
                FormTextField(
                    value = name,
                    onValueChange = onName,
                    placeholder = placeholder,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            RalnoDorGroup(
                header = "How",
                footer = "A plan lists your tests and attempts ahead of time. The session walks " +
                        "you through them one at a time."
            ) {
                // Each plan row selects on tap and offers Edit Plan on long press; subtitle is
                // passed as an empty string.
                plans.forEach { plan ->
                    ToggleOptionRow(
                        id = plan.id,
                        title = plan.name,
                        subtitle = "",
                        icon = Icons.Filled.CheckCircleOutline,
                        isOn = selectedId == plan.id,
                        onClick = onSelect,
                        onEdit = { onEditPlan(plan) }
                    )
                }
                AddRow(text = "New Plan", onClick = onNewPlan)
            }
        }

        Box(
            Modifier
                .fillMaxWidth()
                .background(colors.surfaceSunken)
                .navigationBarsPadding()
                .padding(horizontal = WodSoupTheme.Spacing.xl, vertical = WodSoupTheme.Spacing.sm)
        ) {
            RalnoDorPrimaryButton(
                title = "Start Session",
                onClick = onStart,
                icon = Icons.Filled.PlayArrow
            )
        }
    }
}

// MARK: - Helpers
@Composable
fun rememberElapsed(startedAtMillis: Long): String {
    // Returns the time since startedAtMillis as text, recomputed from a clock state that is
    // updated once a second.
    val clock = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val delayMs = 1000L

    // Previews render a static value instead of ticking.
    if (!LocalInspectionMode.current) {
        // The loop is keyed on startedAtMillis, so a new start time restarts it, and it stops when
        // the caller leaves composition. The clock keeps its first value until the first tick, up
        // to a second later.
        LaunchedEffect(startedAtMillis) {
            while (true) {
                delay(delayMs)
                clock.longValue = System.currentTimeMillis()
            }
        }
    }

    // Whole seconds, rounded down. A start time in the future gives 0 instead of a negative value.
    val seconds = ((clock.longValue - startedAtMillis) / 1000).coerceAtLeast(0L)
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60

    // With hours the format is h:mm:ss, without them m:ss. Example: 3725 s gives h=1, m=2, s=5, so
    // "1:02:05"; 125 s gives "2:05". Minutes are not padded when there are no hours.
    if (h > 0) {
        return String.format(Locale.US, "%d:%02d:%02d", h, m, s)
    }

    return String.format(Locale.US, "%d:%02d", m, s)
}

@Composable
private fun ToggleOptionRow(
    id: String,
    title: String,
    subtitle: String,
    icon: ImageVector,
    isOn: Boolean,
    onClick: (String) -> Unit,
    onEdit: (() -> Unit)?,
) {
    // Selectable row that reports its id on tap and opens an edit menu on long press when onEdit
    // is given; with onEdit null there is no long-press action, and the menu stays closed.
    val c = LocalWodSoupColors.current
    val menuOpen = remember { mutableStateOf(false) }

    // The Box holds both row and menu, so the DropdownMenu is anchored to this row.
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onClick = { onClick(id) },
                    onLongClick = if (onEdit == null) null else {
                        { menuOpen.value = true }
                    }
                )
                .heightIn(min = 44.dp)
                .padding(
                    horizontal = WodSoupTheme.Spacing.base,
                    vertical = WodSoupTheme.Spacing.sm + 2.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconBadge(icon = icon, selected = isOn)

            Spacer(Modifier.width(WodSoupTheme.Spacing.md))

            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    title,
                    style = WodSoupTheme.Type.bodySm.withWeight(FontWeight.Medium),
                    color = c.textPrimary,
                    maxLines = 2
                )
                Text(subtitle, style = WodSoupTheme.Type.micro, color = c.textSecondary)
            }

            // The trailing icon is drawn only for the selected row.
            if (isOn) {
                Icon(
                    Icons.Filled.Check,
                    contentDescription = null,
                    tint = c.primary,
                    modifier = Modifier.size(18.dp)
                )
            }
        }

        DropdownMenu(
            expanded = menuOpen.value,
            onDismissRequest = { menuOpen.value = false },
            containerColor = c.surfaceElevated
        ) {
            // The menu is closed before onEdit is called, so it is not left open behind the editor
            // it starts.
            DropdownMenuItem(
                text = { Text("Edit Plan", color = c.textPrimary) },
                onClick = {
                    menuOpen.value = false
                    onEdit?.invoke()
                }
            )
        }
    }
}
