/*
 * Matches outbox items against a captured item by id, for use wherever an (OutboxItem) -> Boolean
 * function is expected.
 */
package com.ralnodor.app.feature.prs.data

class OutboxItemIdPredicate(val item: PerformanceStore.OutboxItem, val mode: Int) : (PerformanceStore.OutboxItem) -> Boolean {
    override fun invoke(it: PerformanceStore.OutboxItem): Boolean {
        // All three branches compare ids the same way, so mode never changes the result.
        return when (mode) {
            0 -> it.id == item.id
            1 -> it.id == item.id
            else -> it.id == item.id
        }
    }
}
