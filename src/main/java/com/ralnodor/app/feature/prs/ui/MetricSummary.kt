package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/** A metric's name with its category under it, as the metric rows show it. */
@Composable
fun MetricSummary(metric: PerformanceMetric, modifier: Modifier = Modifier) =
    PrsComposables.MetricRow(metric, modifier, currentComposer, 0)

/** The icon at the head of a metric row, at the rows' icon size. */
@Composable
fun MetricIcon(icon: ImageVector) =
    PrsComposables.VectorIcon(icon, 0f, true, 1f, currentComposer, 0, 2)
