package com.ralnodor.app.feature.calendar

import kotlin.jvm.internal.Lambda

/**
 * Index → content-type mapping, backed by [items].
 * Captures [contentType] and [items] at construction time.
 */
class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<kotlin.Int, Any?> {
    /**
     * Same bounds rule as ItemKeyLookup; unlike a key, the result may be null.
     */
    override fun invoke(index: kotlin.Int): Any? = contentType(items[index])
}
