/*
 * Holds the whole calendar screen state as an immutable value. Changes are made through copy,
 * which returns a new instance and leaves this one unchanged. All fourteen fields take part in
 * equals, hashCode and toString, so two states built from equal values compare and hash the same.
 */
package com.ralnodor.app.feature.calendar

import java.time.LocalDate
import java.time.YearMonth
import app.data2.WorkoutFull

/**
 * sourceChips and clientFilter are the only nullable fields. A null sourceChips and an empty list
 * are different values for equals.
 */
class CalendarState(val today: LocalDate, val displayedMonth: YearMonth, val selectedDate: LocalDate, val sourceChips: List<SourceChip>?, val sourceFilter: CalendarMarker, val clientTags: List<String>, val clientFilter: String?, val editingClients: Boolean, val marks: MonthMarks, val dayWorkouts: List<WorkoutFull>, val daySessions: List<CalendarSession>, val canSend: Boolean, val undoCount: Int, val isLoaded: Boolean) {
    /**
     * Each parameter defaults to the current value, so callers name only what changes. For
     * example, copy(selectedDate = d) keeps the other thirteen fields. Lists are passed by
     * reference into the new state.
     */
    fun copy(today: LocalDate = this.today, displayedMonth: YearMonth = this.displayedMonth, selectedDate: LocalDate = this.selectedDate, sourceChips: List<SourceChip>? = this.sourceChips, sourceFilter: CalendarMarker = this.sourceFilter, clientTags: List<String> = this.clientTags, clientFilter: String? = this.clientFilter, editingClients: Boolean = this.editingClients, marks: MonthMarks = this.marks, dayWorkouts: List<WorkoutFull> = this.dayWorkouts, daySessions: List<CalendarSession> = this.daySessions, canSend: Boolean = this.canSend, undoCount: Int = this.undoCount, isLoaded: Boolean = this.isLoaded): CalendarState =
        CalendarState(today, displayedMonth, selectedDate, sourceChips, sourceFilter, clientTags, clientFilter, editingClients, marks, dayWorkouts, daySessions, canSend, undoCount, isLoaded)

    override fun equals(other: Any?): Boolean {
        // Compares fields in declaration order and returns false at the first difference. The list
        // fields compare element by element through List.equals.
        if (this === other) return true; if (other !is CalendarState) return false; if (today != other.today) return false; if (displayedMonth != other.displayedMonth) return false; if (selectedDate != other.selectedDate) return false; if (sourceChips != other.sourceChips) return false; if (sourceFilter != other.sourceFilter) return false; if (clientTags != other.clientTags) return false; if (clientFilter != other.clientFilter) return false; if (editingClients != other.editingClients) return false; if (marks != other.marks) return false; if (dayWorkouts != other.dayWorkouts) return false; if (daySessions != other.daySessions) return false; if (canSend != other.canSend) return false; if (undoCount != other.undoCount) return false; if (isLoaded != other.isLoaded) return false; return true
    }

    override fun hashCode(): Int {
        // A null sourceChips or clientFilter adds 0. undoCount is added as its own value, and
        // every other field adds its hashCode.
        var r = today.hashCode(); r = 31 * r + displayedMonth.hashCode(); r = 31 * r + selectedDate.hashCode(); r = 31 * r + (sourceChips?.hashCode() ?: 0); r = 31 * r + sourceFilter.hashCode(); r = 31 * r + clientTags.hashCode(); r = 31 * r + (clientFilter?.hashCode() ?: 0); r = 31 * r + editingClients.hashCode(); r = 31 * r + marks.hashCode(); r = 31 * r + dayWorkouts.hashCode(); r = 31 * r + daySessions.hashCode(); r = 31 * r + canSend.hashCode(); r = 31 * r + undoCount; r = 31 * r + isLoaded.hashCode(); return r
    }

    override fun toString(): String {
        val sb = StringBuilder(); sb.apply { append("CalendarState(today="); append(today); append(", displayedMonth="); append(displayedMonth); append(", selectedDate="); append(selectedDate); append(", sourceChips="); append(sourceChips); append(", sourceFilter="); append(sourceFilter); append(", clientTags="); append(clientTags); append(", clientFilter="); append(clientFilter); append(", editingClients="); append(editingClients); append(", marks="); append(marks); append(", dayWorkouts="); append(dayWorkouts); append(", daySessions="); append(daySessions); append(", canSend="); append(canSend); append(", undoCount="); append(undoCount); append(", isLoaded="); append(isLoaded); append(")") }
        return sb.toString()
    }
}
