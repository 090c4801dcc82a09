package com.ralnodor.app.feature.calendar

import kotlin.jvm.internal.Lambda

/**
 * Index → stable key mapping, backed by [items].
 * Captures [key] and [items] at construction time.
 */
class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Lambda<Any>(1), Function1<kotlin.Int, Any> {
    /**
     * index must lie within items, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: kotlin.Int): Any = key(items[index])
}
