/*
 * Holds one result line of a calendar session with value semantics. equals and hashCode use all
 * four fields, so two lines with the same id but a different name, value text or personal-best
 * flag are unequal.
 */
package com.ralnodor.app.feature.calendar

/** One result line of a calendar session. */
class CalendarLine(val id: String, val name: String, val valueText: String, val personalBest: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CalendarLine) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (valueText != other.valueText) {
            return false
        }
        if (personalBest != other.personalBest) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + valueText.hashCode()
        // hashCode uses the same fields as equals, so equal lines always hash alike.
        return 31 * result + personalBest.hashCode()
    }

    override fun toString(): String {
        // The text begins with Line( and labels personalBest as isPersonalBest.
        val sb = StringBuilder(); sb.apply { append("Line(id="); append(id); append(", name="); append(name); append(", valueText="); append(valueText); append(", isPersonalBest="); append(personalBest); append(")") }
        return sb.toString()
    }
}
