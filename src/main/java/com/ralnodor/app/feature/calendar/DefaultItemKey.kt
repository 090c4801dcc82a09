package com.ralnodor.app.feature.calendar

import kotlin.jvm.internal.Lambda

/** Content type for every list item: always null. */
object DefaultItemKey : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    /**
     * Ignores its argument, so every item gets the same content type.
     */
    override operator fun invoke(p1: Any?): Nothing? = null
}
