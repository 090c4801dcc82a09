package com.ralnodor.app.feature.prs.model

import kotlin.math.abs

/**
 * Derived rollup for a session: how each measured metric moved versus the saved readings up to
 * the session date.
 */
class PerformanceSessionSummary(
    session: PerformanceSession,
    history: List<PerformanceEntry>,
    system: PerformanceUnitSystem,
) {
    /**
     * One line per key; a key with no saved entries and no skipped steps yields no line.
     */
    val results: List<MetricReportEntry>

    /** Every entry saved in this session that still exists — the full session set. */
    val matchedCount: Int

    init {
        // The sort decides which entry supplies the metric further down.
        val saved =
            history
                .filter { it.id.lowercase() in session.items.map { item -> item.entryId.lowercase() }.toSet() }
                .sortedWith(PerformanceEntry.comparator)
        // Entries no longer in history are not counted.
        matchedCount = saved.size

        // Metric keys in step order, then those of the saved entries, each only once.
        val orderedKeys =
            (session.steps.map { it.metricKey } + saved.map { it.metricKey }).fold(
                LinkedHashSet<String>()
            ) { acc, key ->
                acc.apply { add(key) }
            }
        val entriesByKey = saved.groupBy { it.metricKey }

        // Count attempts the user left unmeasured, per metric. The metric is taken from the step,
        // so a skipped step can still be reported when nothing was logged for it.
        val stepsById = session.steps.associateBy { it.id.lowercase() }
        // Step ids that match no step are ignored; a repeated id is counted each time.
        val skippedCounts = HashMap<String, Int>()
        val skippedMetrics = HashMap<String, PerformanceMetric>()
        for (id in session.unmeasuredStepIds) {
            val step = stepsById[id.lowercase()] ?: continue
            skippedCounts[step.metricKey] = (skippedCounts[step.metricKey] ?: 0) + 1
            // The first skipped step of each key supplies its metric.
            if (step.metricKey !in skippedMetrics) {
                skippedMetrics[step.metricKey] = step.metric
            }
        }
        val sessionIds: Set<String> = session.items.map { it.entryId.lowercase() }.toSet()

        // Compare only against records outside this session, recorded up to the session date.
        val priorEntriesByKey: Map<String, List<PerformanceEntry>> =
            history
                .asSequence()
                .filter { it.id.lowercase() !in sessionIds && it.recordedOn <= session.recordedOn }
                .groupBy { it.metricKey }

        results =
            orderedKeys.mapNotNull { key ->
                val skipped = skippedCounts[key] ?: 0
                val entries: List<PerformanceEntry>? = entriesByKey[key]
                if (entries.isNullOrEmpty()) {
                    // Never logged: still report it when some of its steps were left unmeasured.
                    skippedMetrics[key]?.let {
                        MetricReportEntry(
                            metric = it,
                            attempts = emptyList(),
                            unmeasuredCount = skipped,
                            latest = null,
                            previous = null,
                            lastPoint = null,
                            lastPointDelta = null,
                            previousDelta = null,
                            isPersonalBest = false,
                            trend = PerformanceSessionReport.Trend.First,
                        )
                    }
                } else {
                    // Taken from the last entry in the sorted order.
                    val metric = entries.last().metric
                    // Without a best attempt in the session there is no line.
                    val latest =
                        PerformanceSelection.findBest(entries, metric.better)
                            ?: return@mapNotNull null
                    // Null when no earlier record exists for the key, which leaves previousDelta
                    // null and isPersonalBest false.
                    val previous = PerformanceSelection.findBest(priorEntriesByKey[key].orEmpty(), metric.better)
                    val summary = PerformanceMetricSummary(metric = metric, allEntries = priorEntriesByKey[key].orEmpty(), range = PerformanceRange.All)
                    val lastPoint = summary.points.lastOrNull()
                    // Fewer than three when history is short; none means no earlier points, so the
                    // trend is First.
                    val recentFewPoints = summary.points.takeLast(3)
                    val trend =
                        if (recentFewPoints.isEmpty()) {
                            PerformanceSessionReport.Trend.First
                        } else {
                            // E.g. points 100, 110 and 120 average 110; a Higher metric at 125
                            // gives delta +15.
                            val average = recentFewPoints.sumOf { it.value } / recentFewPoints.size
                            val delta = if (metric.better == PerformanceBetter.Higher) latest.value - average else average - latest.value
                            // Without a threshold, only the zero-delta check can make the trend
                            // Steady.
                            val threshold = summary.threshold ?: 0.0
                            when {
                                // Steady when the change is zero at display precision or smaller
                                // than the threshold.
                                PerformanceFormatter.isZeroDelta(delta, metric, system) ||
                                    abs(delta) < threshold -> PerformanceSessionReport.Trend.Steady
                                delta > 0.0 -> PerformanceSessionReport.Trend.Up
                                else -> PerformanceSessionReport.Trend.Down
                            }
                        }
                    val lastPointDelta =
                        lastPoint?.let {
                            if (metric.better == PerformanceBetter.Higher) {
                                // Improvement-positive. For a Lower metric, 300 before and 290 now
                                // gives +10.
                                latest.value - it.value
                            } else {
                                it.value - latest.value
                            }
                        }
                    val improvement =
                        previous?.let {
                            if (metric.better == PerformanceBetter.Higher) {
                                latest.value - it.value
                            } else {
                                it.value - latest.value
                            }
                        }
                    MetricReportEntry(
                        metric = metric,
                        attempts = entries,
                        unmeasuredCount = skipped,
                        latest = latest,
                        previous = previous,
                        lastPoint = lastPoint,
                        lastPointDelta = lastPointDelta,
                        previousDelta = improvement,
                        // Compare against the previous PR set, not the current PR set.
                        isPersonalBest = previous != null &&
                            PerformanceSelection.isBetter(latest.value, previous.value, metric.better),
                        trend = trend,
                    )
                }
            }
    }

    val countImproved: Int get() = results.count { it.trend == PerformanceSessionReport.Trend.Up }

    val countDeclined: Int get() = results.count { it.trend == PerformanceSessionReport.Trend.Down }

    /**
     * Lines for metrics that were only skipped carry First, so they are excluded here.
     */
    val countWithTrend: Int get() = results.count { it.trend != PerformanceSessionReport.Trend.First }

    /** Lines with a best attempt in this session. */
    val countWithPrevious: Int get() = results.count { it.latest != null }

    val personalBests: List<MetricReportEntry> get() = results.filter { it.isPersonalBest }

    companion object
}
