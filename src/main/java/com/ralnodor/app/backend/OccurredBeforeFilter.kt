package com.ralnodor.app.backend

/** Matches queued analytics events that occurred before [cutoff] (epoch millis). */
internal class OccurredBeforeFilter(private val cutoff: Long) : (Analytics.Queued) -> Boolean {
    /**
     * Strict less-than: an event at exactly the cutoff is kept.
     */
    override fun invoke(event: Analytics.Queued): Boolean = event.occurredAt < cutoff
}
