/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.ralnodor.app.feature.calendar

object WideCalendarNoContentType : (Any?) -> Nothing? {
    override fun invoke(ignored: Any?): Nothing? = null
}
