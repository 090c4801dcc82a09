/*
 * Declares HistoryImport's internal Column enum, from Date through Description, in that order.
 */
package com.ralnodor.app.feature.prs.model

object HistoryImport {
    internal enum class Column { Date, Title, Lift, Result, Reps, Unit, Rx, Kind, Notes, Description }
}
