package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

/**
 * Calendar entry carrying the full workout being edited.
 */
data class EditRecord(val full: WorkoutFull) : CalendarTag {
    /**
     * Prints as "Edit", not the class name.
     */
    override fun toString(): String = "Edit(full=$full)"
}
