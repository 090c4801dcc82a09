/*
 * Turns the latest-versus-best cell builder into a one-argument function from a string value to a
 * SummaryCell.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSummary
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/**
 * allTime, metric and system are captured once and reused on each call.
 */
internal fun latestVersusBestCell(
    allTime: PerformanceSummary?,
    metric: PerformanceMetric,
    system: PerformanceUnitSystem,
): (String) -> SummaryCell =
    { v -> PrsComposables.latestVersusBest(allTime, metric, system, v) }
