/*
 * Maps an index to a lazy-list key by applying key to items[index].
 */
package com.ralnodor.app.feature.calendar

class PhoneCalendarItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
