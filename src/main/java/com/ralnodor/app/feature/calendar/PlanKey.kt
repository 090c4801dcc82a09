package com.ralnodor.app.feature.calendar

/** A calendar marker that refers to a plan by its slug. */
class PlanKey(val slug: String) : CalendarMarker {
    /**
     * Equality and hash depend only on slug, consistently with each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanKey) return false
        return slug == other.slug
    }

    override fun hashCode(): Int = slug.hashCode()

    override fun toString(): String = "Plan(slug=$slug)"
}
