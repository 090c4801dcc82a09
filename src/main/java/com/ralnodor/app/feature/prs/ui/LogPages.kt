package com.ralnodor.app.feature.prs.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PerformanceTestStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import java.time.LocalDate
import java.time.ZoneOffset

// The log sheet's three pages as its page content (LogPageContent) calls them: the result form,
// the test picker and the athlete picker.

/**
 * The result form of [state]: who it is logged for (when [env] lets the user choose), the test,
 * its value fields, the day and a note. Cancel runs [onBack] and Save [onSubmit]; the rows open
 * the test picker ([onPickMetric]), the athlete picker ([onPickAthlete]) and the date dialog
 * ([onPickDate]).
 */
fun PrsComposables.RecordsPage(
    state: PrsEntryState,
    env: LogFormEnv,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
    onPickMetric: () -> Unit,
    onPickAthlete: () -> Unit,
    onPickDate: () -> Unit,
    composer: Composer,
    changed: Int,
) = drawComposable(composer, changed) {
    val colors = ColorSchemes.LocalAppColors.current
    val metric = state.metric
    val error = state.inputError ?: state.errorMessage
    Column(Modifier.fillMaxSize()) {
        RalnoDorModalHeader(
            title = if (state.hasRecord) "Edit Result" else "Log Result",
            leftTitle = "Cancel",
            onLeft = onBack,
            rightTitle = "Save",
            onRight = onSubmit,
            rightEnabled = env.canSave && state.isEnabled && error == null && state.computeResult() != null,
        )
        val scroll = rememberScrollState()
        // A rejected save scrolls back up to its error.
        LaunchedEffect(state.errorCount) { scrollToFirstError(state, scroll) }
        Column(Modifier.fillMaxWidth().verticalScroll(scroll)) {
            env.joiningSessionName?.let {
                Text("Adds to $it", style = TypeScale.bodySmall, color = colors.textSecondary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding))
            }
            if (env.canChooseAthlete) {
                LogPageRow("Log For", if (state.athlete.isMe) "Me" else state.athlete.name, state.isEnabled, onPickAthlete)
                FormDivider()
            }
            LogPageRow("Test", metric?.name ?: "Choose a test", state.isEnabled && !state.hasRecord, onPickMetric)
            FormDivider()
            if (metric != null) {
                val labels = PerformanceFormatter.unitLabels(metric.style, state.unitSystem, state.primaryBox.massInKilograms)
                val leftFocus = remember { FocusRequester() }
                val rightFocus = remember { FocusRequester() }
                // The first value field (the left side's, else the single row's) takes focus.
                LaunchedEffect(metric.key) { focusAfterDelay(state, leftFocus, rightFocus) }
                MetricFormSection(
                    state,
                    metric,
                    state.usesSidedInput(metric),
                    colors,
                    labels.first to labels.second,
                    leftFocus,
                    state.isEnabled,
                    rightFocus,
                )
                FormDivider()
            }
            LogPageRow("Date", PrsComposables.formatDate(state.recordedOn), state.isEnabled, onPickDate)
            FormDivider()
            OutlinedTextField(
                value = state.sets,
                onValueChange = remember(state) { CalendarState(state, 0) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
                enabled = state.isEnabled,
                label = { Text("Note") },
            )
            if (error != null) {
                Text(error, style = TypeScale.bodySmall, color = colors.error, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding))
            }
        }
    }
}

/**
 * The log sheet's test picker: every test of [metrics] and, while not searching, the [recent]
 * ones first (entries count by their test); [selectedKey] is ticked. A pick goes to [onPick] as
 * its metric, Cancel to [onDismiss]. The three flags and two slots after [onDismiss] are
 * defaulted by every caller (bits 5 and 7 to 10 of [defaults]).
 */
fun PrsComposables.ResultForm(
    selectedKey: String?,
    metrics: List<*>,
    recent: List<*>?,
    onPick: (Any?) -> Unit,
    onDismiss: () -> Unit,
    slot5: Any?,
    title: String,
    flag7: Boolean,
    flag8: Boolean,
    flag9: Boolean,
    slot10: Any?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) = drawComposable(composer, changed) {
    val all = metricsOf(metrics)
    val recentMetrics = metricsOf(recent.orEmpty())
    ExercisePickerSheet(
        selectedExerciseId = selectedKey,
        exercises = all,
        recentExercises = recentMetrics,
        onSelect = { key -> (all + recentMetrics).firstOrNull { it.key == key }?.let(onPick) },
        onDismiss = onDismiss,
        title = title,
        onCreate = { created -> onPick(created) },
    )
}

/**
 * The log sheet's athlete picker under [title]: the user ("Me", a null id) and every athlete they
 * coach; [selectedId] is ticked. A pick hands its id to [onSelect], Cancel runs [onDismiss].
 * [slot] is defaulted by every caller (bit 3 of [defaults]).
 */
fun PrsComposables.LogForField(
    changed: Int,
    defaults: Int,
    composer: Composer,
    selectedId: String?,
    title: String,
    onDismiss: () -> Unit,
    slot: Any?,
    onSelect: (Any?) -> Unit,
) = drawComposable(composer, changed) {
    val colors = ColorSchemes.LocalAppColors.current
    val coached = PrsSessionStore.state.collectAsState().value.coached
    Column(Modifier.fillMaxSize()) {
        RalnoDorModalHeader(title = title, leftTitle = "Cancel", onLeft = onDismiss)
        LazyColumn(Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding)) {
            item { LogPickRow("Me", selectedId == null) { onSelect(null) } }
            items(coached.filter { !it.isMe }, key = { it.athleteId }) { athlete ->
                LogPickRow(athlete.name, athlete.athleteId == selectedId) { onSelect(athlete.athleteId) }
            }
        }
        if (coached.isEmpty()) {
            Text("No athletes to log for", style = TypeScale.bodyMedium, color = colors.textSecondary, modifier = Modifier.padding(Dimens.screenPadding))
        }
    }
}

/** The tests in [items]: metrics as they are, entries by their metric, each test once. */
private fun metricsOf(items: List<*>): List<PerformanceMetric> =
    items.mapNotNull { (it as? PerformanceMetric) ?: (it as? PerformanceEntry)?.metric }.distinctBy { it.key }

@Composable
private fun LogPageRow(title: String, value: String, enabled: Boolean, onClick: () -> Unit) {
    val colors = ColorSchemes.LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
        Text(value, style = TypeScale.bodyLarge, color = colors.textSecondary)
        if (enabled) Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = colors.textTertiary)
    }
}

@Composable
private fun LogPickRow(name: String, selected: Boolean, onClick: () -> Unit) {
    val colors = ColorSchemes.LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(name, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
        if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = colors.primary)
    }
}

/**
 * The log sheet: its pages (LogPageContent: the result form, the test picker and "Log For") and
 * the form's date dialog, which offers no day after today. Logs a result for [athlete] (of
 * [metric] when given, from [initialValue], [note] and [date]) or edits [entry]; the saved entry
 * goes to [onSaved], and the sheet closes through [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogResultSheet(
    athlete: PerformanceAthlete,
    metric: PerformanceMetric?,
    entry: PerformanceEntry?,
    initialValue: Double?,
    note: String?,
    date: LocalDate?,
    onSaved: (PerformanceEntry) -> Unit,
    onDismiss: () -> Unit,
) {
    val access = PrsSessionStore.state.collectAsState().value
    val status = PerformanceStore.state.collectAsState().value
    val tests = PerformanceTestStore.testsByUser.collectAsState().value
    val entries = PerformanceStore.entries.collectAsState().value
    val system = remember { PerformancePrefs.getUnitSystem() }
    val state = remember { PrsEntryState(athlete, metric, entry, system, initialValue, note, date) }
    val haptics = rememberHaptics()
    // The roster the athlete picker reads, kept current.
    val roster = remember { mutableStateOf<Any?>(access) }
    val tested = remember { mutableStateOf<Any?>(tests) }
    val recent = remember { mutableStateOf<Any?>(null) }
    SideEffect {
        roster.value = access
        tested.value = tests
        // The tests logged in the last seven days come first in the test picker.
        val since = LocalDate.now().minusDays(7)
        recent.value = entries[state.athlete.athleteId].orEmpty().filter { it.recordedOn >= since }.sortedWith(PerformanceEntry.newestFirst)
    }
    val page = remember { mutableStateOf<Any?>(LogPage.Form) }
    val picksDate = remember { mutableStateOf<Any?>(false) }
    val draft = remember { mutableStateOf<Any?>(null) }
    val editingDraft = remember { mutableStateOf<Any?>(null) }
    val env = LogFormEnv(
        notDeployed = status.availability == PerformanceStore.Availability.NotDeployed,
        isOffline = status.isOffline,
        canChooseAthlete = entry == null && access.coached.isNotEmpty(),
        joiningSessionName = null,
        canDelete = entry != null,
        canSave = true,
    )
    ModalBottomSheet(onDismissRequest = onDismiss) {
        AnimatedContent(page.value as LogPage, label = "log page") { shown ->
            LogPageContent(
                state, env, onDismiss, entry, roster, haptics, draft, system, { onSaved(it as PerformanceEntry) },
                editingDraft, page, picksDate, tested, recent,
            ).invoke(this, shown, currentComposer, 0)
        }
    }
    if (picksDate.value == true) {
        val today = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val dates = rememberDatePickerState(
            initialSelectedDateMillis = state.recordedOn.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
            selectableDates = remember { MaxDateSelectableDates(today) },
        )
        val close = { picksDate.value = false }
        DatePickerDialog(
            onDismissRequest = close,
            confirmButton = {
                TextButton(onClick = ScreenActionLambda(6, close, dates, RecordPickHandler(state, picksDate, 1))) { Text("Done") }
            },
            dismissButton = { TextButton(onClick = close) { Text("Cancel") } },
        ) { DatePicker(dates) }
    }
}
