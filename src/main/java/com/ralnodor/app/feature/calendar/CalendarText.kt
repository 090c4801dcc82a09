package com.ralnodor.app.feature.calendar

/** Text joining as the compiled string templates call it. */
object CalendarText {
    /** [first] followed by [second], e.g. ("Discount ", "10%") gives "Discount 10%". */
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
