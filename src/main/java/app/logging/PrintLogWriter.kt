/*
 * Prints each message to standard output with a severity prefix and an optional tag, then any
 * stack trace.
 */
package app.logging

import co.touchlab.kermit.Severity

class PrintLogWriter(private val messageStringFormatter: MessageStringFormatter) :
    LogWriter() {
    override fun log(severity: Severity, message: String, tag: String, throwable: Exception?) {
        var result = message
        if (severity != null || tag != null) {
            result = buildString {
                if (severity != null) {
                    append("$severity:")
                    append(' ')
                }
                // An empty tag is skipped, so Warn, tag "Net", message "down" gives "Warn: (Net)
                // down", but tag "" gives "Warn: down".
                if (!tag.isNullOrEmpty()) {
                    append("($tag)")
                    append(' ')
                }
                append(message)
            }
        }
        println(result)
        throwable?.printStackTrace()
    }
}
