/*
 * Provides two RowScope composables for drag-reorderable lists, each ending with the
 * caller-supplied drag handle. ReorderableMetricRow shows a remove button and a metric summary
 * that fills the free width. SessionStepMetricHeader shows the metric icon, its name and uppercase
 * category, and an attempts stepper. Click actions are remembered with their inputs as keys, so a
 * new action object is built only when those inputs change.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.ui.sessions.AttemptsStepper
import com.ralnodor.app.feature.prs.ui.sessions.stepCountAction
import com.ralnodor.app.ui.components.tappable
import java.util.Locale
import theme.AppTypography
import theme.Palette
import theme.Spacing
import theme.withFontWeight

/** Row of the reorderable metric list: remove button, metric summary and drag handle. */
@Composable
fun RowScope.ReorderableMetricRow(
    metric: PerformanceMetric,
    handle: @Composable () -> Unit,
    owner: PrsEntryState,
    selectedMetrics: MutableState<List<PerformanceMetric>>,
    palette: Palette,
) {
    // The last remaining metric cannot be removed.
    val canRemove = selectedMetrics.value.size > 1
    // Only owner and metric are keys here. If a different selectedMetrics state is passed later,
    // the remembered action keeps the one it was first built with.
    val onRemove = remember(owner, metric) { MetricClickAction(owner, metric, selectedMetrics, 0) }
    // The 44dp box gives a larger tap area than the 22dp icon. canRemove is passed to tappable,
    // and the tint below turns secondary when removal is not allowed.
    Box(
        modifier = Modifier.size(44.dp).tappable(onRemove, canRemove),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Filled.RemoveCircle,
            contentDescription = "Remove ${metric.name}",
            modifier = Modifier.size(22.dp),
            tint = if (canRemove) palette.danger else palette.textSecondary,
        )
    }
    // weight(1f) takes all the remaining width, which pushes the handle to the row's end.
    MetricSummary(metric, Modifier.weight(1f))
    handle()
}

/** Row of the reorderable session steps: metric, attempts stepper and drag handle. */
@Composable
fun RowScope.SessionStepMetricHeader(
    step: PerformanceSessionStep,
    handle: @Composable () -> Unit,
    onStepsChange: (List<PerformanceSessionStep>) -> Unit,
    steps: List<PerformanceSessionStep>,
    palette: Palette,
) {
    val metric = step.metric
    MetricIcon(PrsComposables.categoryIcon(metric.category))
    Spacer(modifier = Modifier.width(Spacing.small))
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = metric.name,
            color = palette.textPrimary,
            style = withFontWeight(AppTypography.body, FontWeight.W700),
        )
        // Locale.ROOT makes the uppercasing independent of the device locale, so letters such as
        // "i" map the same way everywhere.
        Text(
            text = metric.category.title.uppercase(Locale.ROOT),
            color = palette.textSecondary,
            style = AppTypography.label.copy(letterSpacing = 1.2.sp),
        )
    }
    // steps is a key, so the action is rebuilt whenever the list changes and stepCountAction
    // always works on the current list.
    val onAttemptsChange = remember(onStepsChange, steps, step) {
        stepCountAction(onStepsChange, steps, step)
    }
    AttemptsStepper(step.clampedAttempts, onAttemptsChange)
    handle()
}
