/*
 * Adds a tag to LoggerBase; the companion's defaultLogger is built once, uses defaultMinSeverity,
 * writes only through AndroidLogWriter and has an empty tag.
 */
package app.logging

import app.logging.core.LoggerBase

open class TaggedLogger(config: LoggerConfig, open val tag: String) : LoggerBase(config) {

    companion object {
        val defaultLogger: Logger = Logger(
            LoggerConfig().apply {
                minSeverity = defaultMinSeverity
                logWriterList = listOf<LogWriter>(AndroidLogWriter())
            },
            "",
        )
    }
}
