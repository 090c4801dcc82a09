/*
 * Builds the key for each index from the index and its item.
 */
package com.ralnodor.app.feature.gym.reports

class LazySectionKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
