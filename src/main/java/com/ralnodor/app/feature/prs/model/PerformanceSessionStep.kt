package com.ralnodor.app.feature.prs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One step in a logged performance session. The metric is stored as a catalog key plus
 * display-snapshot fields (label, unit, better, category).
 *
 * [attempts] is the number of attempts behind this step, clamped to [ATTEMPT_RANGE] when built
 * from a metric.
 */
@Serializable
data class PerformanceSessionStep(
  val id: String,
  @SerialName("metric") val metricKey: String,
  val label: String,
  /** Raw base unit of the metric's `UnitStyle`. */
  val unit: String,
  /** Raw `Better` value. */
  val better: String,
  /** Raw `MetricCategory` value; set only for custom metrics. */
  val category: String? = null,
  val attempts: Int = 1,
) {
  /** The persisted attempt count, clamped to [ATTEMPT_RANGE]. */
  val clampedAttempts: Int get() = attempts.coerceIn(ATTEMPT_RANGE)

  /** Catalog metric resolved from the stored key and snapshot fields. */
  val metric: PerformanceMetric get() = PerformanceCatalogRepository.resolvePerformance(metricKey, label, unit, better, category)

  /** This step re-targeted at another [metric] (keeps its id and attempt count). */
  fun retargeted(metric: PerformanceMetric): PerformanceSessionStep = create(metric, attempts, id)

  /**
   * retargeted passes the raw attempts through create, so a retargeted step always ends up with a
   * clamped count.
   */
  companion object {
    // Decoded steps keep attempts as stored, even outside this range; clampedAttempts and create
    // coerce into it, so 0 becomes 1 and 25 becomes 20.
    val ATTEMPT_RANGE = 1..20

    /** Builds a step from a catalog [metric] and [attempts] count, snapshotting the metric's display fields. */
    fun create(metric: PerformanceMetric, attempts: Int, id: String): PerformanceSessionStep =
      PerformanceSessionStep(
        id = id,
        metricKey = metric.key,
        label = metric.name,
        unit = metric.style.baseUnit.raw,
        better = metric.better.raw,
        category = if (metric.isCustom) metric.category.raw else null,
        attempts = attempts.coerceIn(ATTEMPT_RANGE),
      )
  }
}
