/*
 * Each severity method passes its level and the logger's tag to the inherited log, which checks
 * them against the config's minimum severity and its writers.
 */
package app.logging

import co.touchlab.kermit.Severity

/** A logger that writes under its [tag]. */
open class Logger(config: LoggerConfig, tag: String) : TaggedLogger(config, tag) {
    /**
     * The arguments go to log in the order severity, tag, throwable, message, not in this method's
     * own order.
     */
    fun v(message: String, throwable: Exception? = null) = log(Severity.Verbose, tag, throwable, message)

    fun d(message: String, throwable: Exception? = null) = log(Severity.Debug, tag, throwable, message)

    fun i(message: String, throwable: Exception? = null) = log(Severity.Info, tag, throwable, message)

    fun w(message: String, throwable: Exception? = null) = log(Severity.Warn, tag, throwable, message)

    fun e(message: String, throwable: Exception? = null) = log(Severity.Error, tag, throwable, message)
}
