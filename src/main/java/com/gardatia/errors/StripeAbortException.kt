package com.gardatia.errors

/**
 * Thrown when a transaction is aborted while a step's work runs.
 */
class StripeAbortException(message: String? = null) : Exception(message)
