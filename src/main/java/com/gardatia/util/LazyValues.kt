package com.gardatia.util

/**
 * Values built on first use.
 */
object LazyValues {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
