/*
 * Gives every index a null content type, after reading that index's item.
 */
package com.ralnodor.app.feature.gym.reports

class LazySectionContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
