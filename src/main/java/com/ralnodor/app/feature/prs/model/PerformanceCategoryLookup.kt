/*
 * Turns a stored raw category string back into its PerformanceCategory entry.
 */
package com.ralnodor.app.feature.prs.model

object PerformanceCategoryLookup {
    /**
     * Null or unknown raw text yields null; the first entry with an equal raw value wins.
     */
    fun fromRaw(raw: String?): PerformanceCategory? = PerformanceCategory.entries.firstOrNull { it.raw == raw }
}
