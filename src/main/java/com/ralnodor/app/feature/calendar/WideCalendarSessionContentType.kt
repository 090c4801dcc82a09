/*
 * Returns a session's content type by passing items[index] to contentType.
 */
package com.ralnodor.app.feature.calendar

class WideCalendarSessionContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
