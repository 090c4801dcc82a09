/*
 * Holds a plan slug with week and day numbers, compared by value.
 */
package com.ralnodor.app.feature.calendar

data class PlanTag(
    val slug: String,
    val week: Int,
    val day: Int,
) {
    companion object
}
