/*
 * Key function that ignores its item and always returns null.
 */
package com.ralnodor.app.feature.calendar

object WideCalendarNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
