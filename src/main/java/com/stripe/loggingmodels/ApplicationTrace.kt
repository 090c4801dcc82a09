package com.stripe.loggingmodels

/**
 * A trace of an application operation, named by its service and method.
 */
data class ApplicationTrace(val service: String, val method: String)
