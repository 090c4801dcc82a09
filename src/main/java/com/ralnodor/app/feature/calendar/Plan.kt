/*
 * Calendar tab identified by a slug, labelled through sourceDescription.
 */
package com.ralnodor.app.feature.calendar

internal data class Plan(val slug: String) : CalendarTab {
    override fun label() = sourceDescription(this)
}
