/*
 * Handles a drag reorder within one category group. It moves a metric from index p1 to index p2,
 * swaps the rebuilt group into metricsState, then reports the new key order and the category to
 * onReorder.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.model.PerformanceCategory

class MetricReorderCallback(

        private val group: PerformanceTestGroup,
        private val onReorder: Function2<List<String>, PerformanceCategory, Unit>,
        private val metricsState: MutableState<List<PerformanceTestGroup>>,

    ) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val from = p1 as Int
        val to = p2 as Int
        // The move is computed from group.metrics as captured at construction, not from the group
        // currently held in metricsState. Example: [a, b, c] moved from 2 to 0 becomes [c, a, b].
        val reordered = group.metrics.toMutableList()
        reordered.add(to, reordered.removeAt(from))
        // Replace only the group whose category was reordered
        metricsState.value = metricsState.value.map { g ->

            if (g.category == group.category) PerformanceTestGroup(
                metrics = reordered,
                category = g.category


            ) else g


        }
        // The state is replaced before the callback runs, so onReorder receives the keys in the
        // order the list now shows.
        onReorder(reordered.map { it.key }, group.category)
    }
}
