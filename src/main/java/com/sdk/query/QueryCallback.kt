package com.sdk.query

/**
 * Callback a query asks for its next value; null when there is none.
 */
interface QueryCallback {
    fun nextValue(): Any?
}
