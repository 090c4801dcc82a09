package com.stripe.loggingmodels

/**
 * How a traced operation ended.
 */
enum class ApplicationTraceResult {
    SUCCESS,
    FAILURE
}
