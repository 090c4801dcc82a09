/*
 * Shows one athlete's results for one metric key: it loads the athlete's data, filters
 * PerformanceStore entries to the key and sorts them newest first, then renders the best value, a
 * chart with summary cells and range, style and threshold chips, and a list of results. Remembered
 * flags are shared between the controls and the dialogs: the top bar, each row's menu and the
 * delete prompt write logResult, editTest, editing and deleting, and the code after the main Box
 * reads those flags to show the log sheet, the test editor or the delete confirmation. Chart style
 * and thresholds are stored per metric in preference flows keyed by the metric key. A bottom toast
 * reports save announcements from the store while the screen is shown.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.unit.dp
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.model.PerformanceChartStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary
import com.ralnodor.app.feature.prs.model.PerformanceRange
import com.ralnodor.app.ui.components.PullRefreshContainer
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSelection
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/**
 * One metric of one athlete ([athleteId], the signed-in user when null): the best result and
 * every result, newest first, in the chosen unit system. [backLabel] names the screen going back
 * leads to. The top bar's actions (NavBarActions) log a result; a result the user may edit opens
 * its Edit and Delete menu (ResetAndInvokeAction), Delete asking first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MetricDetailScreen(
    athleteId: String?,
    key: String,
    onBack: () -> Unit,
    backLabel: String = "PRs",
) {
    val colors = ColorSchemes.LocalAppColors.current
    // The State itself goes to loadAthleteMetrics, while access is this composition's snapshot.
    val accessState = PrsSessionStore.state.collectAsState()
    val access = accessState.value
    val me = access.myId
    // A null athleteId falls back to the signed-in user's id, and either id is lowercased. When
    // both are null, athlete is null: nothing loads, results is empty and canLog is false.
    val athlete = (athleteId ?: me)?.lowercase()
    val attempted = remember { mutableStateOf(false) }
    // Keyed on athlete, so the load runs again only when the shown athlete changes, and a load
    // still running for the previous athlete is cancelled.
    LaunchedEffect(athlete) {
        if (athlete != null) loadAthleteMetrics(athlete, accessState, attempted)
    }
    val all = PerformanceStore.entries.collectAsState().value
    // The unit preference is collected as a flow, so changing it re-renders every formatted value
    // on the screen.
    val system = PerformanceUnitSystem.from(PerformancePrefs.observeUnitSystem().collectAsState().value)
    // Results of other metrics are dropped; with no athlete, or with no entries stored for that
    // athlete, the list is empty.
    val results = athlete?.let { all[it] }.orEmpty().filter { it.metricKey == key }.sortedWith(PerformanceEntry.newestFirst)
    // The last metric seen stays shown while a reload has none.
    val known = remember { mutableStateOf<PerformanceMetric?>(null) }
    // The catalog's definition comes first; when the catalog has none, the metric is taken from
    // the newest result.
    val live = PerformanceCatalogRepository.findPerformance(key) ?: results.firstOrNull()?.metric
    SideEffect { rememberKnownMetric(live, known) }
    val metric = live ?: known.value
    val scope = rememberCoroutineScope()
    val refreshing = remember { mutableStateOf(false) }
    // Keyed on key, so opening another metric resets this holder, as it does for the style and
    // threshold flows below.
    val keyState = remember(key) { mutableStateOf<Any?>(key) }
    // The range is stored as an index into PerformanceRange.entries, starting at All; MetricChart
    // reads it back by index.
    val range = remember { mutableStateOf<Any?>(PerformanceRange.entries.indexOf(PerformanceRange.All)) }
    // The style is saved per metric, e.g. under "performanceChartStyle.bench" for key "bench"; a
    // null or unknown raw value falls back to Line.
    val styleRaw = remember(key) { AppContainer.prefs.stringFlow("performanceChartStyle.$key", null) }.collectAsState().value
    val style = PerformanceChartStyle.entries.firstOrNull { it.raw == styleRaw } ?: PerformanceChartStyle.Line
    // Thresholds are also saved per metric and default to off.
    val thresholds = remember(key) { AppContainer.prefs.booleanFlow("performanceThresholds.$key", false) }.collectAsState()
    // The user logs and edits for themselves and for the athletes they coach.
    val canLog = athlete != null && access.isCoached(athlete)
    val haptics = rememberHaptics()
    val topSpeed = remember { mutableStateOf<Any?>(false) }
    // editTest is false while no editor is open; the cast near the end shows the test editor only
    // while it holds a PerformanceMetric.
    val editTest = remember { mutableStateOf<Any?>(false) }
    // Only the exact value true opens the log sheet.
    val logResult = remember { mutableStateOf<Any?>(false) }
    val editing = remember { mutableStateOf<PerformanceEntry?>(null) }
    val deleting = remember { mutableStateOf<PerformanceEntry?>(null) }
    // Built once; the chart style and threshold callbacks do nothing here, because MetricChart's
    // own chips handle those settings.
    val callbacks = remember {
        MetricCallbacks(onChartStyle = { }, onThresholds = { }, onLog = { logResult.value = true }, onEdit = { editing.value = it }, onDelete = { deleting.value = it })
    }
    // The outer Box lets the toast sit at the bottom, over the column.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
    Column(Modifier.fillMaxSize().padding(Dimens.screenPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(backLabel) }
            Row(Modifier.weight(1f)) {}
            // The three mutable flags go to NavBarActions so that its actions can set them; the
            // sheets further down react to the changes.
            NavBarActions(false, haptics, metric, canLog, canLog, topSpeed, editTest, logResult).invoke(this, currentComposer, 0)
        }
        // The raw key stands in as the title while no metric is known.
        Text(metric?.name ?: key, style = TypeScale.titleMedium, color = colors.textPrimary)
        // The best result is chosen using the metric's better direction.
        val best = metric?.let { PerformanceSelection.findBest(results, it.better) }
        // With no metric or no result, the placeholder replaces the best line, the chart and the
        // list. return@Column leaves only the Column lambda, so the toast and the sheets still
        // compose.
        if (metric == null || best == null) {
            Text("No results yet", style = TypeScale.bodyMedium, color = colors.textSecondary)
            return@Column
        }
        Text(
            "Best: " + PerformanceFormatter.formatMetric(best.value, metric, system),
            style = dataMono(TypeScale.bodyLarge),
            color = colors.primary,
            modifier = Modifier.padding(vertical = Dimens.spacingSmall),
        )
        // The list takes the remaining height; the refresh action gets the refreshing flag, the
        // scope and the key.
        PullRefreshContainer(refreshing.value, ScreenActionLambda(0, refreshing, scope, key), Modifier.weight(1f)) {
        LazyColumn(Modifier.fillMaxSize()) {
            // The chart is the list's first item, under a fixed string key kept apart from the
            // entry ids.
            item(key = "chart") { Column { MetricChart(metric, results, system, style, thresholds.value, range, keyState, haptics) } }
            // Rows are keyed by entry id, so each row keeps its own menu state when results are
            // added or reordered.
            items(results, key = { it.id }) { entry ->
                val menu = remember { mutableStateOf(false) }
                Box {
                    // Only users who may log can open a row's menu; for everyone else the row does
                    // not respond to taps.
                    Row(Modifier.fillMaxWidth().clickable(enabled = canLog) { menu.value = true }.padding(vertical = Dimens.xs)) {
                        Text(PrsComposables.formatDate(entry.recordedOn), style = TypeScale.bodyMedium, color = colors.textSecondary, modifier = Modifier.weight(1f))
                        Text(PerformanceFormatter.formatMetric(entry.value, metric, system), style = dataMono(TypeScale.bodyMedium), color = colors.textPrimary)
                    }
                    // The menu sits in the row's Box, so it opens anchored to that row.
                    EntryMenu(menu, callbacks, entry)
                }
            }
        }
        }
    }
    AnnouncementToast(system)
    }
    // The athlete is looked up by id in the user's own athlete first, then in the coached list.
    // With no match, person is null and neither the log sheet nor the edit sheet opens.
    val person = athlete?.let { id -> access.myAthlete?.takeIf { it.id == id } ?: access.coached.firstOrNull { it.id == id } }
    if (metric != null && person != null) {
        if (logResult.value == true) {
            ResultSheet(person, metric, null) { logResult.value = false }
        }
        // Editing uses the entry's own metric, not the screen's.
        editing.value?.let { entry -> ResultSheet(person, entry.metric, entry) { editing.value = null } }
    }
    (editTest.value as? PerformanceMetric)?.let { test ->
        EditTestSheet(test, haptics) { editTest.value = false }
    }
    // The confirm button passes the haptics, the entry and a reset of deleting to the action;
    // Cancel or an outside tap only clears deleting, so the result stays.
    deleting.value?.let { entry ->
        AlertDialog(
            onDismissRequest = { deleting.value = null },
            title = { Text("Delete this result?") },
            confirmButton = {
                TextButton(onClick = ScreenActionLambda(4, haptics, entry, { deleting.value = null })) { DeleteResultLabel(colors) }
            },
            dismissButton = { TextButton(onClick = { deleting.value = null }) { Text("Cancel") } },
        )
    }
}

/** A result's Edit and Delete menu; either closes it before handing the result on. */
@Composable
private fun EntryMenu(visible: MutableState<Boolean>, callbacks: MetricCallbacks, entry: PerformanceEntry) {
    val colors = ColorSchemes.LocalAppColors.current
    // Tapping outside the menu only hides it and leaves the result untouched.
    DropdownMenu(expanded = visible.value, onDismissRequest = { visible.value = false }) {
        DropdownMenuItem(
            text = { PrsScreenContent(colors, 1).invoke(currentComposer, 0) },
            onClick = ResetAndInvokeAction(callbacks, entry, visible, 0) as () -> Unit,
            leadingIcon = { PrsScreenContent(colors, 2).invoke(currentComposer, 0) },
        )
        DropdownMenuItem(
            text = { PrsScreenContent(colors, 3).invoke(currentComposer, 0) },
            onClick = ResetAndInvokeAction(callbacks, entry, visible, 1) as () -> Unit,
            leadingIcon = { PrsScreenContent(colors, 4).invoke(currentComposer, 0) },
        )
    }
}

/** The log sheet: logs a new result of [metric] for [athlete], or edits [entry]. */
@Composable
private fun ResultSheet(athlete: PerformanceAthlete, metric: PerformanceMetric, entry: PerformanceEntry?, onClose: () -> Unit) {
    // No initial value, note or date is passed, and onSaved does nothing. The results list changes
    // only through the collected PerformanceStore.entries.
    LogResultSheet(athlete, metric, entry, null, null, null, { }, onClose)
}

/**
 * "New PB · <test> <value>" or "Saved <test>" for each result logged while shown
 * (PerformanceStore.announcement), hidden after 2.5 s.
 */
@Composable
internal fun AnnouncementToast(system: PerformanceUnitSystem) {
    val announcement = PerformanceStore.announcement.collectAsState()
    // An announcement made before the screen opened has had its toast.
    val lastAnnouncementId = remember { mutableStateOf(announcement.value?.id) }
    val toast = remember { mutableStateOf<PrsToast?>(null) }
    // Keyed on the announcement value, so the effect runs again for each new announcement.
    LaunchedEffect(announcement.value) { showAnnouncementToast(system, announcement, lastAnnouncementId, toast) }
    // Keyed on toast: a newer toast restarts the hide timer, and clearing the toast cancels the
    // pending hide.
    LaunchedEffect(toast.value) { hideToastAfterDelay(toast) }
    // The toast's own dismiss clears it at once, without waiting for the timer.
    toast.value?.let { PrsComposables.PrToast(it, { toast.value = null }, currentComposer, 0) }
}

/**
 * Renames a custom test and changes its group and better direction on every result logged to it
 * (saveMetricAction, PerformanceStore.editCustomMetric); a failure stays on the sheet with its
 * message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EditTestSheet(test: PerformanceMetric, haptics: HapticHelper, onClose: () -> Unit) {
    val colors = ColorSchemes.LocalAppColors.current
    val scope = rememberCoroutineScope()
    // These editable copies start from the test's current values and, being remembered without
    // keys, last as long as the sheet is open.
    val name = remember { mutableStateOf(test.name) }
    val group = remember { mutableStateOf<Any?>(test.category) }
    val better = remember { mutableStateOf<Any?>(test.better) }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    ModalBottomSheet(onDismissRequest = onClose) {
        // The name is trimmed when the action is built, so "  Sprint  " saves as "Sprint". Save is
        // disabled while a save runs and while the name is blank, e.g. only spaces, so repeat taps
        // during a save do nothing.
        RalnoDorModalHeader(
            title = "Edit Test",
            leftTitle = "Cancel",
            onLeft = onClose,
            rightTitle = "Save",
            onRight = saveMetricAction(
                scope, error, saving, customMetricEdit(PerformanceStore), test, name.value.trim(), haptics, { onClose() }, { }, better, group,
            ),
            rightEnabled = !saving.value && name.value.isNotBlank(),
        )
        PerformanceField(
            value = name.value,
            onValueChange = remember { StateSetter(name, 1) },
            placeholder = "Name",
            textStyle = TypeScale.bodyLarge,
        )
        FormSpacer()
        // Groups are limited to customChoices; the Any? holder is cast back to PerformanceCategory
        // on every read.
        SimpleDropdown(
            label = "Group",
            value = group.value as PerformanceCategory,
            options = PerformanceCategory.customChoices,
            optionLabel = remember { ChoiceLabel(15) },
            onSelect = remember { StateSetter(group, 10) },
        )
        FormSpacer()
        // Only two directions are offered: Higher and Lower.
        SimpleDropdown(
            label = "Better",
            value = better.value as PerformanceBetter,
            options = listOf(PerformanceBetter.Higher, PerformanceBetter.Lower),
            optionLabel = remember { ChoiceLabel(17) },
            onSelect = remember { StateSetter(better, 11) },
        )
        // The message of a failed save shows under the fields, and the sheet stays open.
        error.value?.let { Text(it, style = TypeScale.bodySmall, color = colors.error, modifier = Modifier.padding(Dimens.screenPadding)) }
    }
}

/**
 * The metric's chart over the chosen range (PerformanceChart), its summary cells (best, latest,
 * change), the range, the chart style saved for the metric (ChartSettingCallback) and the
 * threshold band's toggle (ScreenActionLambda 8).
 */
@Composable
private fun MetricChart(
    metric: PerformanceMetric,
    results: List<PerformanceEntry>,
    system: PerformanceUnitSystem,
    style: PerformanceChartStyle,
    showsThresholds: Boolean,
    rangeState: MutableState<Any?>,
    keyState: MutableState<Any?>,
    haptics: HapticHelper,
) {
    // The stored index must lie within PerformanceRange.entries for this lookup.
    val range = PerformanceRange.entries[rangeState.value as Int]
    // The summary is recomputed only when the metric, the results or the range change.
    val summary = remember(metric, results, range) { PerformanceMetricSummary(metric, results, range) }
    val format = summaryCellFormatter(metric, system)
    Row(Modifier.fillMaxWidth()) {
        // Best and Latest are null when the range holds no result; Results shows the count in the
        // secondary tint.
        listOf(
            SummaryCellData("Best", summary.best?.value?.let(format)),
            SummaryCellData("Latest", summary.latest?.value?.let(format)),
            SummaryCellData("Results", summary.count.toString(), tint = SummaryCell.Tint.Secondary),
        ).forEach { cell -> SummaryCell(cell, Modifier.weight(1f), currentComposer, 0) }
    }
    // The chart has a fixed height of 160 dp.
    PerformanceChart(summary, style, showsThresholds, range, system, 160.dp)
    // Both callbacks are remembered once; they hold the state objects, not their values, so later
    // changes still reach them.
    val pickRange = remember { ChartSettingCallback(haptics, rangeState, 2) }
    val pickStyle = remember { ChartSettingCallback(haptics, keyState, 1) }
    // The toggle reads the current setting from this holder and saves its opposite.
    val shown = remember { mutableStateOf(showsThresholds) }
    // Refreshed after each composition, so the toggle always sees the setting as last saved.
    SideEffect { shown.value = showsThresholds }
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
        // Range chips pass their index, to match the index-based rangeState.
        PerformanceRange.entries.forEachIndexed { index, choice ->
            FilterChip(selected = choice == range, onClick = { pickRange(index) }, label = { Text(choice.title) })
        }
        // Style chips pass the enum value itself.
        PerformanceChartStyle.entries.forEach { choice ->
            FilterChip(selected = choice == style, onClick = { pickStyle(choice) }, label = { Text(choice.title) })
        }
        FilterChip(
            selected = showsThresholds,
            onClick = ScreenActionLambda(8, keyState, haptics, shown),
            label = { Text("Thresholds") },
        )
    }
}
