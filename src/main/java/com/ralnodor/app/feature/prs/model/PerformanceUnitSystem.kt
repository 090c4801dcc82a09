package com.ralnodor.app.feature.prs.model

/** The unit system performance values are presented in. */
enum class PerformanceUnitSystem(val raw: String, val title: String, val shortTitle: String) {
  Imperial("imperial", "Imperial (lb, in, mph)", "Imperial"),
  Metric("metric", "Metric (kg, cm, km/h)", "Metric");

  /**
   * Saved choices live under this key; renaming it leaves earlier choices unread.
   */
  companion object {
    /** Key under which the current choice is stored. */
    const val STORAGE_KEY = "performanceUnitSystem"

    /** A null or unknown raw value falls back to Imperial. */
    fun from(raw: String?): PerformanceUnitSystem = PerformanceUnitSystemParser.unitSystemFromRaw(raw)

    fun fromRaw(raw: String?): PerformanceUnitSystem = from(raw)
  }
}
