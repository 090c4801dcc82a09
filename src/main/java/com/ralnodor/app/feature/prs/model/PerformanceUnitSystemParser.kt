/*
 * Finds the unit system by raw string; null or unmatched input gives Imperial.
 */
package com.ralnodor.app.feature.prs.model

object PerformanceUnitSystemParser {
    fun unitSystemFromRaw(raw: String?): PerformanceUnitSystem = PerformanceUnitSystem.entries.firstOrNull { it.raw == raw } ?: PerformanceUnitSystem.Imperial
}
