/*
 * Finds the first PerformanceBetter entry whose raw equals the given string, or null if none does.
 */
package com.ralnodor.app.feature.prs.model

internal object PerformanceBetterLookup {
    @JvmStatic
    fun fromRaw(s: String?): PerformanceBetter? = PerformanceBetter.entries.firstOrNull { it.raw == s }
}
