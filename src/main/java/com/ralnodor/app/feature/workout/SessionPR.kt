package com.ralnodor.app.feature.workout

import java.util.Locale
import app.workout.report.LiftMetric

/**
 * One PR line of a session. `left` and `right` hold the optional
 * per-side loads.
 */
data class SessionPR(
  val exerciseName: String,
  val reps: Int,
  val weight: Double,
  val unit: String,
  val previousBest: Double?,
  val metric: LiftMetric,
  /** Load on the left side, or null. */
  val left: Double? = null,
  /** Load on the right side, or null. */
  val right: Double? = null
) {
  /**
   * Per-side load text such as "Left 20 · Right 10 lb", or null when
   * neither side is set.
   */
  fun describe(): String? {
    val l = left
    val r = right
    if (l == null && r == null) return null
    // NaN and infinities print as "0". Whole values print without decimals (20.0 → "20"). Others
    // get one decimal (17.46 → "17.5").
    fun fmt(v: Double): String = if (v.isFinite()) {
      // The 1e15 bound keeps toLong within range.
      if (v == kotlin.math.floor(v) && kotlin.math.abs(v) < 1e15) {
        // Whole number: strip ".0"
        v.toLong().toString()
      } else {
        "%.1f".format(Locale.US, v)
      }
    } else "0"
    val leftPart = l?.let { "Left ${fmt(it)}" }
    val rightPart = r?.let { "Right ${fmt(it)}" }
    // Only set sides are joined; left 20 alone gives "Left 20 lb".
    val body = listOfNotNull(leftPart, rightPart).joinToString(" · ")
    return "$body $unit"
  }
}
