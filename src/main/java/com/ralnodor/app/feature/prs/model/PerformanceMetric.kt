package com.ralnodor.app.feature.prs.model

import com.ralnodor.app.data.model.TimedExercises

/**
 * One performance metric in the catalog.
 *
 * @property keywords extra search terms matched in search
 */
data class PerformanceMetric(
    val key: String,
    val name: String,
    val category: PerformanceCategory,
    val style: PerformanceInputStyle,
    val better: PerformanceBetter,
    val detail: String? = null,
    val keywords: List<String> = emptyList(),
    val repsPerRound: Int? = null,
) {
    /** The name shown for the metric. */
    val displayName: String get() = name

    /** True for dynamically created records (custom:…). */
    val isCustom: Boolean get() = key.startsWith("custom:")

    /**
     * True when the metric is neither rounds-and-reps nor a Hero WOD and its
     * name without the " NRM" suffix is listed in [TimedExercises].
     */
    val isLiftMetric: Boolean
        get() = style != PerformanceInputStyle.RoundsAndReps &&
            category != PerformanceCategory.HeroWODs &&
            TimedExercises.timedExerciseNames.contains(name.replace(Regex(" \\d+RM$"), ""))

    /** Human-readable description of the better direction. */
    val describeDirection: String
        get() = if (better == PerformanceBetter.Lower) "Lower is better" else "Higher is better"

    /** Whether the search text appears in the name, category title, detail or keywords. */
    fun matchesSearch(search: String): Boolean {
        // Surrounding whitespace in the search text is ignored.
        val needle = search.trim()
        // A blank search matches every metric.
        if (needle.isEmpty()) return true
        // A missing detail adds an empty field, and keywords are appended after it.
        val haystack = listOf(name, category.title, detail ?: "")
            .plus(keywords)
            .joinToString(" ")
        // Matching is case-sensitive. Fields are joined with spaces, so a needle can span the end
        // of one field and the start of the next.
        return haystack.contains(needle)
    }
}
