/*
 * Predicate matching any outbox item whose id equals the wrapped item's id.
 */
package com.ralnodor.app.feature.prs.data

internal class ItemIdMatcher(val item: PerformanceSessionStore.OutboxItem) : Function1<PerformanceSessionStore.OutboxItem, Boolean> {
    override fun invoke(i: PerformanceSessionStore.OutboxItem) = i.id == item.id
}
