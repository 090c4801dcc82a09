package errors

import app.support.AppHelpers

/** What a server error says about itself; each hands on to [AppHelpers]. */
object ErrorInfo {
    /** The error's message and server details, one per line. */
    fun describe(error: Throwable): String = AppHelpers.errorDetails(error)

    /** True when the server refused a duplicate key (PostgreSQL code 23505). */
    fun isUniqueViolation(error: Throwable): Boolean {
        val details = describe(error)
        return details.contains("23505") || details.contains("duplicate key", ignoreCase = true)
    }
}
