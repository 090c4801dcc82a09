/*
 * Holds a logged session with value semantics: equals and hashCode take in all nine fields,
 * including the nested result lines. lines is a mutable ArrayList, so changing its contents
 * changes both the equality and the hash of the session that holds it. The note is the only
 * nullable field, and both methods treat two null notes alike.
 */
package com.ralnodor.app.feature.calendar

import java.time.LocalDate

/** A logged session shown on a calendar day. */
class CalendarSession(val id: String, val name: String, val note: String?, val day: LocalDate, val startedAt: Long, val durationText: String, val resultCount: Int, val personalBests: Int, val lines: ArrayList<CalendarLine>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CalendarSession) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (note != other.note) {
            return false
        }
        if (day != other.day) {
            return false
        }
        if (startedAt != other.startedAt) {
            return false
        }
        if (durationText != other.durationText) {
            return false
        }
        if (resultCount != other.resultCount) {
            return false
        }
        if (personalBests != other.personalBests) {
            return false
        }
        // ArrayList equality compares elements in order through CalendarLine.equals, so the same
        // lines in another order make the sessions unequal.
        if (lines != other.lines) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null note hashes as 0, which keeps hashCode consistent with equals treating two null
        // notes as equal.
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + day.hashCode()
        // Long.hashCode XORs the high and low 32 bits of startedAt.
        result = 31 * result + startedAt.hashCode()
        result = 31 * result + durationText.hashCode()
        // The Int counts are added directly rather than through hashCode, which gives the same
        // value for an Int.
        result = 31 * result + resultCount
        result = 31 * result + personalBests
        return 31 * result + lines.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder(); sb.apply { append("CalendarSession(id="); append(id); append(", name="); append(name); append(", note="); append(note); append(", day="); append(day); append(", startedAt="); append(startedAt); append(", durationText="); append(durationText); append(", resultCount="); append(resultCount); append(", personalBests="); append(personalBests); append(", lines="); append(lines); append(")") }
        return sb.toString()
    }
}
