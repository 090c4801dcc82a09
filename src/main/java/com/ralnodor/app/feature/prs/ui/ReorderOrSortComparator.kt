/*
 * Serves two roles chosen by kind. With kind 0 it moves one metric within a MutableState list from
 * index p1 to index p2 and returns Unit. With any other kind it compares two triples whose first
 * item is an athlete and second an entry, ranking by the metric held in payload.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSelection

class ReorderOrSortComparator(

        val kind: Int,
        val payload: Any?,

    ) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
                if (kind == 0) {
                    // The copy is moved and then assigned back, so the state receives a new list.
                    // Example: [A, B, C] from 0 to 2 removes A to give [B, C], then inserts it at
                    // 2 to give [B, C, A].
                    val state = payload as MutableState<MutableList<PerformanceMetric>>
                    val from = p1 as Int
                    val to = p2 as Int
                    val reordered = state.value.toMutableList()
                    reordered.add(to, reordered.removeAt(from))
                    state.value = reordered
                    return Unit
                }
                val a = p1 as Triple<*, *, *>
                val b = p2 as Triple<*, *, *>
                val aEntry = a.second as PerformanceEntry
                val bEntry = b.second as PerformanceEntry
                // Equal results are ordered by athlete name, otherwise the better result comes first
                if (aEntry.value == bEntry.value) {
                    return String.CASE_INSENSITIVE_ORDER.compare(
                        (a.first as PerformanceAthlete).athleteName,
                        (b.first as PerformanceAthlete).athleteName


                    )
                } else {
                    val metric = payload as PerformanceMetric
                    // Returns -1 when a's value is better per metric.better and 1 otherwise, so
                    // unequal values never compare as 0; 0 arises only for equal values whose
                    // names match ignoring case.
                    if (PerformanceSelection.isBetter(aEntry.value, bEntry.value, metric.better)) return -1 else return 1
                }

    }
}
