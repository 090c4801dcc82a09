package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.model.MetricReportEntry
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.HapticHelper
import com.ralnodor.app.feature.prs.ui.PrsComposables
import theme.LocalWodSoupColors
import theme.WodSoupTheme

/** The session screens' composables and actions that decompiled callers reach by this name. */
object SessionUiKt {
    /**
     * Deletes [session] (with its results when [deleteEntries]), gives the reject haptic, then runs
     * [onDeleted] and [onDone].
     */
    @JvmStatic
    fun deleteSession(session: PerformanceSession, deleteEntries: Boolean, haptics: HapticHelper, onDeleted: Function0<*>, onDone: Function0<*>) {
        PerformanceSessionStore.deleteSession(session.id, deleteEntries)
        haptics.performRejectHaptic()
        onDeleted.invoke()
        onDone.invoke()
    }

    /**
     * A step's state at the end of its row: "Skipped" when [skipped], a tick when [complete],
     * otherwise the [done] attempts count, in the accent colour on the [current] step.
     */
    @JvmStatic
    fun SessionActionIndicator(done: Int, complete: Boolean, skipped: Boolean, current: Boolean, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = LocalWodSoupColors.current
            when {
                skipped -> Text("Skipped", style = WodSoupTheme.Type.micro, color = colors.textSecondary)
                complete -> Text("\u2713", style = WodSoupTheme.Type.body, color = colors.primary)
                else -> Text(
                    done.toString(),
                    style = WodSoupTheme.Type.body,
                    color = if (current) colors.primary else colors.textSecondary,
                    fontWeight = if (current) FontWeight.Bold else null,
                )
            }
        }

    /**
     * The sessions home: the [running] session (tap resumes it), Start Session, the [plans] (tap
     * starts one, Edit edits it) and the past [sessions] with the results of [entries] logged in
     * each (tap opens one, Delete deletes it). A [readOnly] list offers no actions; [offline]
     * says so; the session [selectedId] is drawn in the accent colour.
     */
    @JvmStatic
    fun SessionList(
        running: PerformanceSession?,
        sessions: List<*>,
        plans: List<*>,
        entries: List<*>,
        system: PerformanceUnitSystem,
        readOnly: Boolean,
        offline: Boolean,
        selectedId: String?,
        callbacks: SessionCallbacks,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) {
        val colors = LocalWodSoupColors.current
        val entryIds = entries.filterIsInstance<PerformanceEntry>().map { it.id.lowercase() }.toSet()
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(WodSoupTheme.Spacing.sm)) {
            if (offline) Text("Offline", style = WodSoupTheme.Type.micro, color = colors.textSecondary)
            running?.let { session ->
                Row(
                    Modifier.fillMaxWidth().clickable { callbacks.onPrimary() }.padding(vertical = WodSoupTheme.Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(session.name, style = WodSoupTheme.Type.body, color = colors.primary, modifier = Modifier.weight(1f))
                    Text("Resume", style = WodSoupTheme.Type.micro, color = colors.primary)
                }
            }
            if (!readOnly && running == null) {
                TextButton(onClick = { callbacks.onSecondary() }) { Text("Start Session") }
            }
            plans.filterIsInstance<PerformanceSessionPlan>().forEach { plan ->
                Row(
                    Modifier.fillMaxWidth().clickable(enabled = !readOnly, onClick = PlanActionLambda(callbacks, plan, 1) as () -> Unit),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(plan.name, style = WodSoupTheme.Type.body, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    Text("${plan.steps.size} tests", style = WodSoupTheme.Type.micro, color = colors.textSecondary)
                    if (!readOnly) TextButton(onClick = PlanActionLambda(callbacks, plan, 0) as () -> Unit) { Text("Edit") }
                }
            }
            sessions.filterIsInstance<PerformanceSession>().forEach { session ->
                val results = session.items.count { it.entryId.lowercase() in entryIds }
                Row(
                    Modifier.fillMaxWidth().clickable { callbacks.onThird(session) }.padding(vertical = WodSoupTheme.Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(session.name, style = WodSoupTheme.Type.body, color = if (session.id == selectedId) colors.primary else colors.textPrimary)
                        Text(
                            PrsComposables.formatDate(session.recordedOn) + " \u00b7 $results result${if (results == 1) "" else "s"}",
                            style = WodSoupTheme.Type.micro,
                            color = colors.textSecondary,
                        )
                    }
                    if (!readOnly) TextButton(onClick = { callbacks.onFourth(session) }) { Text("Delete", color = colors.destructive) }
                }
            }
        }
    }

    /**
     * The running session's steps: each test with its attempts done against planned and its
     * results in the session's unit system. Log hands the step to the log callback, Skip to the
     * complete one, a result to the edit one; at the end Reset and End run their callbacks. A
     * read-only view offers none of them.
     */
    @JvmStatic
    fun SessionResultsList(state: SessionViewState, callbacks: SessionCallbacks2, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = LocalWodSoupColors.current
            val session = state.session
            val existing = state.relevantEntryIds.map { it.lowercase() }.toSet()
            val next = session.nextStep(existing)
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(WodSoupTheme.Spacing.sm)) {
                session.steps.forEach { step ->
                    val complete = session.isComplete(step, existing)
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(step.label, style = WodSoupTheme.Type.body, color = colors.textPrimary, modifier = Modifier.weight(1f))
                        Text("${session.attemptsDone(step, existing)}/${step.clampedAttempts}", style = WodSoupTheme.Type.micro, color = colors.textSecondary)
                        if (!state.isReadOnly && !complete) {
                            TextButton(onClick = { callbacks.onLog.invoke(step) }) { Text("Log") }
                            TextButton(onClick = { callbacks.onComplete.invoke(step) }) { Text("Skip") }
                        }
                    }
                    state.relevantHistory.filter { session.stepId(it.id).equals(step.id, ignoreCase = true) }.forEach { entry ->
                        Text(
                            PerformanceFormatter2.formatMetric(entry.value, entry.metric, state.unitSystem),
                            style = WodSoupTheme.Type.bodySm,
                            color = if (step == next) colors.primary else colors.textPrimary,
                            modifier = Modifier.fillMaxWidth().clickable(enabled = !state.isReadOnly) { callbacks.onEdit.invoke(entry) }
                                .padding(start = WodSoupTheme.Spacing.base),
                        )
                    }
                }
                if (!state.isReadOnly) {
                    Row {
                        TextButton(onClick = { callbacks.onReset.invoke() }) { Text("Reset") }
                        TextButton(onClick = { callbacks.onCancel.invoke() }) { Text("End Session", color = colors.destructive) }
                    }
                }
            }
        }

    /**
     * [metric]'s line of the session report in [state]: its best result in the session in the
     * session's unit system, bold with "PR" when it beat the earlier best; a dash without results.
     */
    @JvmStatic
    fun SessionPrCard(metric: PerformanceMetric, state: SessionViewState, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = LocalWodSoupColors.current
            val report = state.analysis.results.firstOrNull { it.metric.key == metric.key }
            val latest = report?.latest
            Row(Modifier.fillMaxWidth().padding(vertical = WodSoupTheme.Spacing.sm), verticalAlignment = Alignment.CenterVertically) {
                Text(metric.name, style = WodSoupTheme.Type.body, color = colors.textPrimary, modifier = Modifier.weight(1f))
                Text(
                    (latest?.let { PerformanceFormatter2.formatMetric(it.value, metric, state.unitSystem) } ?: "\u2014") +
                        if (report?.isPersonalBest == true) " PR" else "",
                    style = WodSoupTheme.Type.body,
                    color = if (report?.isPersonalBest == true) colors.primary else colors.textPrimary,
                    fontWeight = if (report?.isPersonalBest == true) FontWeight.Bold else null,
                )
            }
        }

    /**
     * A past session's card: its name (tap opens it through the open slot of [callbacks]), its
     * date and how many of [entries] were logged in it, then those results in [system].
     */
    @JvmStatic
    fun SessionCard(session: PerformanceSession, entries: List<*>, system: PerformanceUnitSystem, callbacks: SessionCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = LocalWodSoupColors.current
            val results = entries.filterIsInstance<PerformanceEntry>().filter { session.hasItem(it.id) }
            Column(
                Modifier.fillMaxWidth().clickable { callbacks.onOpenSession(session) }.padding(vertical = WodSoupTheme.Spacing.sm),
            ) {
                Text(session.name, style = WodSoupTheme.Type.body, color = colors.textPrimary)
                Text(
                    PrsComposables.formatDate(session.recordedOn) + " \u00b7 ${results.size} result${if (results.size == 1) "" else "s"}",
                    style = WodSoupTheme.Type.micro,
                    color = colors.textSecondary,
                )
                results.forEach { entry ->
                    Text(
                        entry.metric.name + "  " + PerformanceFormatter2.formatMetric(entry.value, entry.metric, system),
                        style = WodSoupTheme.Type.bodySm,
                        color = colors.textPrimary,
                    )
                }
            }
        }

    /**
     * One metric's attempts in a session report: its name with the attempt count, the best result
     * in [system] (bold with "PR" when it beat the earlier best) and the change from that best.
     */
    @JvmStatic
    fun AttemptSummary(entry: MetricReportEntry, system: PerformanceUnitSystem, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = LocalWodSoupColors.current
            val metric = entry.metric
            Row(Modifier.fillMaxWidth().padding(vertical = WodSoupTheme.Spacing.sm), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(metric.name, style = WodSoupTheme.Type.body, color = colors.textPrimary)
                    val attempts = entry.attempts.size
                    Text("$attempts attempt${if (attempts == 1) "" else "s"}", style = WodSoupTheme.Type.micro, color = colors.textSecondary)
                }
                MetricReportResult(entry, system)
            }
        }
}
