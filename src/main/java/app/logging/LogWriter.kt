package app.logging

import co.touchlab.kermit.Severity

/** A destination for log lines; [log] gets each line the logger lets through. */
abstract class LogWriter {
    open fun isLoggable(tag: String, severity: Severity): Boolean = true

    abstract fun log(severity: Severity, message: String, tag: String, throwable: Exception?)
}
