/*
 * Holds a saved ordering of categories and of metrics within each category, keyed by category raw
 * strings and metric keys, and serializable with kotlinx.serialization. The ordered functions
 * apply the saved order to what is currently present and slot in anything unsaved. The reordering
 * functions return a copy with a newly shown order merged into the saved one and updatedAt
 * stamped.
 */
package com.ralnodor.app.feature.prs.model

import kotlinx.serialization.Serializable

@Serializable
data class PerformanceLayout(
    val groups: List<String> = emptyList(),
    val tests: Map<String, List<String>> = emptyMap(),
    val updatedAt: Long? = null,
) {
    fun ordered(present: List<PerformanceCategory>): List<PerformanceCategory> {
        val result = mutableListOf<PerformanceCategory>()
        groups.forEach { raw ->
            val category = PerformanceCategory.fromRaw(raw)
            if (category != null && category in present && category !in result) {
                result += category
            }
        }
        // Categories absent from the saved groups go right after their nearest earlier enum entry
        // that is already placed, or at the front if none is; e.g. saved [strength, speed] with
        // Agility present gives [Strength, Speed, Agility].
        PerformanceCategory.entries.forEach { category ->
            if (category !in present || category in result) return@forEach
            // Insert after the nearest preceding category that is already placed.
            val previous = PerformanceCategory.entries
                .takeWhile { it != category }
                .reversed()
                .firstOrNull { it in result }
            val insertionIndex = previous?.let { result.indexOf(it) + 1 } ?: 0
            result.add(insertionIndex, category)
        }
        return result
    }

    fun ordered(metrics: List<PerformanceMetric>, category: PerformanceCategory): List<PerformanceMetric> {
        val saved = tests[category.raw].orEmpty()
        if (saved.isEmpty()) return metrics
        // The first occurrence of a key decides its position.
        val savedIndex = HashMap<String, Int>()
        saved.forEachIndexed { index, key ->
            if (!savedIndex.containsKey(key)) savedIndex[key] = index
        }
        // Metrics with a saved key sort by saved position and come first; unsaved ones follow in
        // their incoming order.
        return metrics.withIndex()
            .sortedWith { lhs, rhs ->
                val leftIndex = savedIndex[lhs.value.key]
                val rightIndex = savedIndex[rhs.value.key]
                when {
                    leftIndex != null && rightIndex != null -> leftIndex.compareTo(rightIndex)
                    leftIndex != null -> -1
                    rightIndex != null -> 1
                    else -> lhs.index.compareTo(rhs.index)
                }
            }
            .map { it.value }
    }

    fun reorderingGroups(
        shownInNewOrder: List<PerformanceCategory>,
        now: Long = System.currentTimeMillis(),
    ): PerformanceLayout = copy(
        groups = mergeOrder(groups, shownInNewOrder.map { it.raw }),
        updatedAt = now,
    )

    fun reorderingTests(
        shownInNewOrder: List<String>,
        category: PerformanceCategory,
        now: Long = System.currentTimeMillis(),
    ): PerformanceLayout = copy(
        tests = tests + (
            category.raw to mergeOrder(tests[category.raw].orEmpty(), shownInNewOrder).take(400)
        ),
        updatedAt = now,
    )

    /**
     * Saved items that are shown are replaced by the shown items in shown order, hidden saved
     * items keep their slots, and leftover shown items are appended; e.g. saved [a, b, c] with
     * shown [c, a] gives [c, b, a].
     */
    private fun mergeOrder(saved: List<String>, shown: List<String>): List<String> {
        val shownSet = shown.toSet()
        val shownIterator = shown.iterator()
        val shownPositions = saved.map { item ->
            if (item in shownSet && shownIterator.hasNext()) shownIterator.next() else item
        }
        val merged = shownPositions.toMutableList()
        while (shownIterator.hasNext()) {
            merged += shownIterator.next()
        }
        return merged
    }
}
