package com.ralnodor.app.feature.workout

import app.workout.report.LiftMetric
import app.workout.report.PRTabResult
import app.workout.report.PrsActions

/**
 * The earlier results of a lift metric that a session's PRs are measured against: the presenter's
 * history of the metric while [active], and none otherwise or without a presenter. [arity] is the
 * lambda's tag at its call site and picks nothing.
 */
class PrLookupFunction(
    private val active: Boolean,
    private val prs: PrsActions?,
    @Suppress("unused") private val arity: Int,
) : (LiftMetric) -> List<PRTabResult> {
    override fun invoke(metric: LiftMetric): List<PRTabResult> {
        val presenter = prs ?: return emptyList()
        return if (active) presenter.loadHistory(metric.key) else emptyList()
    }
}
