package com.ralnodor.app.feature.calendar

import com.ralnodor.app.feature.social.data.DetailRow

/**
 * One-argument callbacks picked by [kind]. Kind 28 is a notification preference switch: [first]
 * gets the row's column ([second]) and the switch's new value.
 */
class CalendarFunction1Lambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            else -> (first as (Any?, Any?) -> Any?).invoke((second as DetailRow).column, value as Boolean)
        }
        return Unit
    }
}
