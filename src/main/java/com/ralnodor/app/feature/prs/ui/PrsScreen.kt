/*
 * Builds the PRs tab from shared stores: the session store supplies the signed-in and coached
 * athletes, the performance store supplies results keyed by athlete id, and the layout store
 * supplies the saved category and metric order. PrsScreen chooses the athlete shown, reduces that
 * athlete's entries to one best per metric, and groups them by category in layout order. Overlays
 * such as the menu, picker, log sheet, import sheet and Edit Order are driven by remembered flags.
 * Edit Order replaces the whole screen, with row moves reported through MetricReorderCallback, and
 * ImportResults turns a picked file's text into an import plan checked against the user's existing
 * results.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.r_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.desk.PaymentOptionsContent
import com.ralnodor.app.feature.prs.data.PerformanceLayoutStore
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSelection
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.model.WeightUnit
import com.ralnodor.app.feature.prs.model.WorkoutCsvImporter
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.ui.components.PullRefreshContainer

/**
 * The PRs tab: links to the team board, the Sessions and Scores tabs and the lifting tools, an overflow menu (Edit
 * Order, the unit systems, Import, and Team Board for a coach), Log Result (the log sheet, whose
 * test is picked there), then the best result of each
 * metric of the athlete shown, by category in the saved order. A coach picks which of their
 * athletes is shown; pulling the list down reloads it. Tapping a metric opens it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrsScreen(actions: PrsOpenActions) {
    val colors = ColorSchemes.LocalAppColors.current
    // Kept as a State as well as read, because clearStaleAthleteSelection is given the State
    // itself rather than a snapshot of its value.
    val accessState = PrsSessionStore.state.collectAsState()
    val access = accessState.value
    val me = access.myId
    val haptics = rememberHaptics()
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so it runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { PrsSessionStore.load() }
    LaunchedEffect(Unit) { prsHomeStartup() }
    // The athlete shown: one the coach picked, else the signed-in user.
    val selectedAthleteId = remember { mutableStateOf<String?>(null) }
    // Re-runs whenever the coached list or its loaded flag changes, so the selection check always
    // sees the latest roster.
    LaunchedEffect(access.coached, access.coachedLoaded) { clearStaleAthleteSelection(selectedAthleteId, accessState) }
    // A picked id that is not among the coached athletes falls back to myAthlete, as does no pick
    // at all. For example, a pick of "a2" with no "a2" in coached shows the user; subject is null
    // only when myAthlete is null too.
    val subject: PerformanceAthlete? = selectedAthleteId.value?.let { id -> access.coached.firstOrNull { it.athleteId == id } } ?: access.myAthlete
    // These three survive recompositions and are handed to onSubjectSelected on each change of
    // athlete.
    val lastSubjectId = remember { mutableStateOf<String?>(null) }
    val search = remember { mutableStateOf("") }
    val attempted = remember { mutableStateOf<Set<String>>(emptySet()) }
    val tab = TabNavigator.currentTabFlow.collectAsState()
    // Keyed on the athlete id, so switching athletes re-runs it, while updates to the same
    // athlete's other fields do not.
    LaunchedEffect(subject?.athleteId) {
        onSubjectSelected(subject, lastSubjectId, search, attempted)
        catchUpIfOnMeTab(subject, tab)
    }
    val refreshing = remember { mutableStateOf(false) }
    val picking = remember { mutableStateOf(false) }
    // Typed Any? because the same state is handed to PaymentOptionsContent; the dropdown treats
    // only the exact value true as expanded.
    val menu = remember { mutableStateOf<Any?>(false) }
    val editingOrder = remember { mutableStateOf(false) }
    val importing = remember { mutableStateOf(false) }
    val logging = remember { mutableStateOf(false) }
    // Null leaves the test to be chosen inside the log sheet.
    val logMetric = remember { mutableStateOf<PerformanceMetric?>(null) }
    val all = PerformanceStore.entries.collectAsState().value
    val layout = PerformanceLayoutStore.layoutState.collectAsState().value
    val system = PerformanceUnitSystem.from(PerformancePrefs.observeUnitSystem().collectAsState().value)
    // Empty when there is no subject or the subject has no results.
    val mine = subject?.let { all[it.athleteId] }.orEmpty()
    // One row per metric, with its best result, grouped by category in the saved order.
    val bests = mine.groupBy { it.metricKey }.values
        .mapNotNull { entries -> PerformanceSelection.findBest(entries, entries.first().metric.better) }
        .sortedBy { it.metric.name.lowercase() }
    // layout.ordered first orders the distinct categories, then orders the metrics within each
    // one. A category appears only if at least one of its metrics has a best, so two categories
    // with results give two groups.
    val groups = layout.ordered(bests.map { it.metric.category }.distinct()).map { category ->
        PerformanceTestGroup(layout.ordered(bests.filter { it.metric.category == category }.map { it.metric }, category), category)
    }
    // Each metric row looks up its best result here by key.
    val bestByKey = bests.associateBy { it.metricKey }
    // Returning here also skips the picker, log and import overlays below, so none of them can
    // show while Edit Order is open.
    if (editingOrder.value) {
        ReorderTests(groups, onDone = { editingOrder.value = false })
        return
    }
    Column(Modifier.fillMaxSize().padding(Dimens.screenPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("PRs", style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.weight(1f))
            Box {
                // Only opens the menu; closing happens through onDismissRequest or through the
                // menu state passed on below.
                IconButton(onClick = { menu.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "More") }
                DropdownMenu(expanded = menu.value == true, onDismissRequest = { menu.value = false }) {
                    // The returned composable content is invoked with this menu scope. The unit
                    // callback writes the chosen unit's raw value to AppContainer.prefs under
                    // PerformanceUnitSystem.STORAGE_KEY.
                    PaymentOptionsContent(
                        true, { editingOrder.value = true }, { importing.value = true }, access.isCoach, { actions.teamBoardAction.invoke(null) },
                        colors, menu, { unit -> AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, unit.raw) }, system,
                    ).invoke(this, currentComposer, 0)
                }
            }
        }
        // The home's state and callbacks (r_2): b logs a test (none: picked in the sheet), c opens
        // the log sheet, d and e the Scores and Sessions tabs, f opens a test and h logs it.
        val logTest: (Any?) -> Unit = { metric -> logMetric.value = metric as PerformanceMetric?; logging.value = true }
        // Does nothing when no athlete is shown. The argument is cast, so callers must pass a
        // PerformanceMetric.
        val openTest: (Any?) -> Unit = { metric -> if (subject != null) actions.metricAction(subject.athleteId, (metric as PerformanceMetric).key) }
        // Both tab actions are cast to () -> Unit, so the cast fails if they are any other
        // function type.
        val callbacks = r_2(logTest, { logTest(null) }, actions.scoresAction as () -> Unit, actions.sessionsAction as () -> Unit, openTest, logTest)
        val status = PerformanceStore.state.collectAsState().value
        // Rebuilt on every recomposition. The later flags say whether the subject is absent from
        // the store's known athletes, whether they are coached, and whether a session is running.
        val home = PRsHomeState(
            subject, access.isCoach, mine, bests.map { it.metric }, ArrayList(), ArrayList(), emptyList(),
            subject != null && subject.athleteId !in status.knownAthletes,
            subject != null && access.isCoached(subject.athleteId),
            PerformanceSessionStore.runningSession() != null, system,
        )
        // Scrolls horizontally so the row of links fits on narrow screens.
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            TextButton(onClick = { actions.teamBoardAction.invoke(null) }) { Text("Team Board") }
            // The home's Sessions and Scores tabs (TabContentLambda 1 and 0, through e and d).
            TabContentLambda(callbacks, 1).invoke(Modifier, currentComposer, 0)
            TabContentLambda(callbacks, 0).invoke(Modifier, currentComposer, 0)
            TextButton(onClick = { actions.percentAction.invoke() }) { Text("Percent") }
            TextButton(onClick = { actions.platesAction.invoke() }) { Text("Plates") }
            TextButton(onClick = { actions.timerAction.invoke() }) { Text("Timer") }
        }
        // The home's Log Result (LogSheetLambda 0).
        LogSheetLambda(callbacks, home).invoke(Modifier.fillMaxWidth(), currentComposer, 0)
        // A coach's athletes: the one shown, and the picker to show another.
        if (access.isCoach && access.coached.isNotEmpty()) {
            // The label reads "Me" when the user or nobody is shown, otherwise the shown athlete's
            // name.
            TextButton(onClick = { picking.value = true }) { Text(if (subject == null || subject.isMe) "Me" else subject.name) }
        }
        // The message sits above the pull-to-refresh list, which stays in place so an empty list
        // can still be pulled to reload.
        if (bests.isEmpty()) {
            Text("No results yet", style = TypeScale.bodyMedium, color = colors.textSecondary)
        }
        // The refresh action gets the refreshing flag, the scope and the current subject; the
        // indicator follows that flag.
        PullRefreshContainer(refreshing.value, ScreenActionLambda(1, refreshing, scope, subject), Modifier.weight(1f)) {
            LazyColumn(Modifier.fillMaxSize()) {
                groups.forEach { group ->
                    item(key = "header-${group.category.raw}") {
                        Text(
                            group.category.title.uppercase(),
                            style = TypeScale.labelMedium,
                            color = colors.textSecondary,
                            modifier = Modifier.padding(top = Dimens.spacing, bottom = Dimens.xs),
                        )
                    }
                    // Metrics come in the layout's saved order, not the alphabetical order of
                    // bests.
                    group.metrics.forEach { metric ->
                        val best = bestByKey.getValue(metric.key)
                        item(key = best.metricKey) {
                            // A tap opens this metric for the shown athlete and is ignored when
                            // there is none.
                            Row(
                                Modifier.fillMaxWidth().clickable { if (subject != null) actions.metricAction(subject.athleteId, best.metricKey) }
                                    .padding(vertical = Dimens.spacingSmall),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(best.metric.name, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
                                Text(PerformanceFormatter.formatMetric(best.value, best.metric, system), style = dataMono(TypeScale.bodyLarge), color = colors.textPrimary)
                            }
                        }
                    }
                }
            }
        }
    }
    // Drawn after the Column, so the picker appears over the screen.
    if (picking.value) {
        // Picking one's own id stores null rather than the id, so the subject falls back to
        // myAthlete and follows it.
        AthletePicker(access.myAthlete, access.coached, subject, haptics, onDismiss = { picking.value = false }) { id ->
            selectedAthleteId.value = if (id == me) null else id
            picking.value = false
        }
    }
    // Needs an athlete; with none, logging may stay true but nothing shows.
    if (logging.value && subject != null) {
        // Closing only clears logging. logMetric keeps its last value until the next logTest call
        // replaces it.
        LogResultSheet(subject, logMetric.value, null, null, null, null, { }, { logging.value = false })
    }
    if (importing.value) {
        // Both dismissing the sheet and the form's own close clear the importing flag.
        ModalBottomSheet(onDismissRequest = { importing.value = false }) {
            ImportResults(onClose = { importing.value = false })
        }
    }
}

/**
 * The coach's athlete picker: the user, then every athlete they coach, refreshed as it opens;
 * a pick hands its id to [onPick].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AthletePicker(
    myself: PerformanceAthlete?,
    coached: List<PerformanceAthlete>,
    shown: PerformanceAthlete?,
    haptics: HapticHelper,
    onDismiss: () -> Unit,
    onPick: (String) -> Unit,
) {
    // Started once when the picker opens; the flag is handed to refreshAthletes to record the
    // refresh.
    val refreshed = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { refreshAthletes(refreshed) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth()) {
            (listOfNotNull(myself) + coached).forEach { athlete ->
                PrsComposables.athleteRow(athlete, athlete.athleteId == shown?.athleteId, ScreenActionLambda(2, onPick, haptics, athlete), currentComposer, 0)
            }
        }
    }
}

/** Edit Order: the tests of each category in their saved order, each dragged by its handle. */
@Composable
private fun ReorderTests(groups: List<PerformanceTestGroup>, onDone: () -> Unit) {
    val colors = ColorSchemes.LocalAppColors.current
    // A remembered copy of the groups. Moves update this copy, and groups passed in later are
    // ignored while Edit Order stays open.
    val shown = remember { mutableStateOf(groups) }
    Column(Modifier.fillMaxSize().padding(Dimens.screenPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Edit Order", style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.weight(1f))
            TextButton(onClick = onDone) { Text("Done") }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Each category is two items: its header and one item that holds all of its rows, so a
            // drag stays within a single item's Column.
            shown.value.forEach { group ->
                item(key = "header-${group.category.raw}") {
                    Text(group.category.title.uppercase(), style = TypeScale.labelMedium, color = colors.textSecondary, modifier = Modifier.padding(top = Dimens.spacing))
                }
                item(key = "tests-${group.category.raw}") {
                    ReorderGroup(group, shown)
                }
            }
        }
    }
}

@Composable
private fun ReorderGroup(group: PerformanceTestGroup, shown: MutableState<List<PerformanceTestGroup>>) {
    // Keyed on the group, so once a move replaces the group in shown, a new callback is built for
    // the new order.
    val onMove = remember(group) { MetricReorderCallback(group, ReorderingTestsSaver(), shown) }
    ReorderableRows(group.metrics, onMove)
}

/**
 * [metrics] as rows, each dragged by its handle (DragHandleContent, ReorderDragGesture): passing
 * half a neighbour's height moves the row a slot ([onMove] with the from and to indices).
 */
@Composable
private fun ReorderableRows(metrics: List<PerformanceMetric>, onMove: (Int, Int) -> Unit) {
    val colors = ColorSchemes.LocalAppColors.current
    val haptics = rememberHaptics()
    // Updated states let a drag already in progress read the latest list and callback without
    // restarting its gesture.
    val items = rememberUpdatedState<List<Any>>(metrics)
    val move = rememberUpdatedState(onMove)
    // Row heights by metric key, filled by the size handlers. It is a plain map, not state, so
    // writing a height never triggers recomposition.
    val heights = remember { HashMap<String, Int>() }
    // Holds the key of the lifted row, or null when no row is being dragged.
    val dragging = remember { mutableStateOf<Any?>(null) }
    // A vertical offset that only the lifted row applies.
    val offset = remember { mutableFloatStateOf(0f) }
    // Casts each item, so every item in the list must be a PerformanceMetric.
    val keyOf: (Any?) -> String = { (it as PerformanceMetric).key }
    val row = remember(colors) { ReorderableRowRenderer(colors, 1) }
    Column(Modifier.fillMaxWidth()) {
        metrics.forEach { metric ->
            key(metric.key) {
                val lifted = dragging.value == metric.key
                // The translation moves the lifted row on screen without changing layout, so the
                // other rows hold their slots until a move is reported.
                Row(
                    Modifier.fillMaxWidth()
                        .onSizeChanged(remember(metric.key) { MetricActionHandler(0, heights, metric.key) })
                        .graphicsLayer { translationY = if (lifted) offset.floatValue else 0f }
                        .padding(vertical = Dimens.xs),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The handle gets the keys, heights, live list and callback it needs to turn
                    // drag distance into from and to indices.
                    val handle = DragHandleContent(metric.key, haptics, items, keyOf, heights, move, dragging, offset, colors)
                    // The renderer draws the metric's row with the handle placed inside it.
                    row.invoke(this, metric, handle, currentComposer, 0)
                }
            }
        }
    }
}

/**
 * Import from a results export: Choose File reads it (ImportPickResultHandler, PickedFileLoader),
 * the step shows what it holds read in the chosen weight unit (WorkoutCsvImporter), and Import
 * saves its new results (ImportSaveAction).
 */
@Composable
private fun ImportResults(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    val text = remember { mutableStateOf<String?>(null) }
    val fileName = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val added = remember { mutableStateOf<Int?>(null) }
    val saving = remember { mutableStateOf(false) }
    // Read once when the import opens; later unit-system changes do not reach this step.
    val system = remember { PerformancePrefs.getUnitSystem() }
    // The default weight unit comes from the unit system: Kg for Metric and Lb for anything else.
    val unit = remember { mutableStateOf(if (system == PerformanceUnitSystem.Metric) WeightUnit.Kg else WeightUnit.Lb) }
    val me = PrsSessionStore.state.collectAsState().value.myId
    // The user's current results, empty when nobody is signed in, let the importer tell new
    // results from ones already stored.
    val existing = me?.let { PerformanceStore.entries.collectAsState().value[it] }.orEmpty()
    // Null until a file's text is read. Changing the unit, the text or the existing results
    // re-runs the import, so switching from Kg to Lb re-reads the same file.
    val plan = remember(text.value, unit.value, existing) { text.value?.let { WorkoutCsvImporter.importCsv(it, existing, unit.value) } }
    // Remembered once; when a file is picked, it fills in text, fileName, error and added.
    val onPicked = remember { ImportPickResultHandler(scope, error, added, context, text, fileName) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), onPicked)
    // An empty file name is passed as null. The picker is limited to text MIME types, and the save
    // action is rebuilt each recomposition so it always holds the current plan.
    PrsComposables.ImportPlanSection(
        fileName.value.ifEmpty { null }, plan, unit.value, added.value, saving.value, error.value, system,
        { picked: Any? -> unit.value = picked as WeightUnit }, { picker.launch(arrayOf("text/*")) },
        ImportSaveAction(plan, scope, saving, error, haptics, added, text), onClose, currentComposer, 0, 0,
    )
}
