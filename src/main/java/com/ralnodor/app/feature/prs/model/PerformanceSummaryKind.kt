package com.ralnodor.app.feature.prs.model

/** The kinds of performance summary. */
enum class PerformanceSummaryKind {
  /**
   * Any kind added here offers thresholds unless it is HeroWOD.
   */
  Testing, Strength, Endurance, Capacity, HeroWOD;

  /** Whether this kind offers thresholds (Hero WODs do not). */
  val offersThresholds: Boolean get() = this != HeroWOD

  companion object
}
