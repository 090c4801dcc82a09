/*
 * Holds every argument of one CalendarContent call so that the call can be run again later by
 * invoking this object with a composer.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.Composer
import app.data2.WorkoutFull

/** Restarts [CalendarContent] with the arguments of its last run; bit 0 of [changed] forces it. */
class CalendarContentRecompose(
    private val months: List<WorkoutMonth>?,
    private val search: String,
    private val onSearchChange: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onOpen: (WorkoutFull) -> Unit,
    private val onDelete: (WorkoutFull) -> Unit,
    private val readyToLogCount: Int,
    private val onReviewReadyToLog: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Any? {
    /**
     * The Int passed in is not read. The flags come only from the value captured at construction,
     * with bit 0 set.
     */
    override fun invoke(composer: Composer, ignored: Int): Any? {
        CalendarContent(
            months, search, onSearchChange, onBack, onOpen, onDelete, readyToLogCount, onReviewReadyToLog,
            composer, androidx.compose.runtime.c_2.U(changed or 1),
        )
        // Unit is returned explicitly because the function type declares Any? as its result.
        return Unit
    }
}
