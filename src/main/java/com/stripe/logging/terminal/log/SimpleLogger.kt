package com.stripe.logging.terminal.log

/**
 * A logger of plain messages, typed by the trace and result models it reports with.
 */
interface SimpleLogger<Trace, Result> {
    fun d(message: String)
}
