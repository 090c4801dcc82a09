/*
 * Reads items[index], which throws when out of range, and always returns null.
 */
package com.ralnodor.app.feature.share

import kotlin.jvm.internal.Lambda

class ImportItemKeyFunction(private val items: List<*>) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]; return null
    }
}
