package app.logging.core

import app.logging.LoggerConfig
import co.touchlab.kermit.Severity

/** Hands each line at or above the config's minimum severity to every writer that accepts it. */
open class LoggerBase(val config: LoggerConfig) {
    fun log(severity: Severity, tag: String, throwable: Exception?, message: String) {
        if (severity < config.minSeverity) return
        for (writer in config.logWriterList) {
            if (writer.isLoggable(tag, severity)) writer.log(severity, message, tag, throwable)
        }
    }
}
