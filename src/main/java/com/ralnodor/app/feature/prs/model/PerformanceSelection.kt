/*
 * Chooses best performances in the direction given by PerformanceBetter, with isBetter as the
 * shared strict comparison. findBest returns null for an empty list, and on a tie the earlier
 * entry wins. groupBestByDate walks a sorted list once and turns each run of equal recordedOn
 * dates into one PerformanceDayBest that holds the best value, its entry and the run length. Equal
 * dates that are not adjacent produce separate groups, so callers must sort first.
 */
package com.ralnodor.app.feature.prs.model

object PerformanceSelection {
    fun findBest(
        entries: List<PerformanceEntry>,
        better: PerformanceBetter,
    ): PerformanceEntry? = entries.fold<PerformanceEntry, PerformanceEntry?>(null) { best, entry ->
        when {
            best == null -> entry
            better == PerformanceBetter.Higher && entry.value > best.value -> entry
            better == PerformanceBetter.Lower && entry.value < best.value -> entry
            else -> best
        }
    }

    fun groupBestByDate(
        sorted: List<PerformanceEntry>,
        better: PerformanceBetter,
    ): ArrayList<PerformanceDayBest> = ArrayList<PerformanceDayBest>().apply {
        var index = 0
        while (index < sorted.size) {
            val day = sorted[index].recordedOn
            var best = sorted[index]
            var count = 0
            while (index < sorted.size && sorted[index].recordedOn == day) {
                if (isBetter(sorted[index].value, best.value, better)) best = sorted[index]
                count += 1
                index += 1
            }
            add(PerformanceDayBest(day, best.value, best, count))
        }
    }

    /**
     * Equal values are never better, which keeps the first of several tied entries.
     */
    fun isBetter(
        value: Double,
        other: Double,
        better: PerformanceBetter,
    ): Boolean = if (better == PerformanceBetter.Higher) value > other else value < other
}
