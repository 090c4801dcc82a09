package app.logging

import co.touchlab.kermit.Severity

/** Lowest severity a logger writes unless its config says otherwise. */
val defaultMinSeverity: Severity = Severity.Verbose

/** What a logger writes ([minSeverity] and up) and where ([logWriterList]). */
class LoggerConfig {
    var minSeverity: Severity = defaultMinSeverity

    var logWriterList: List<LogWriter> = emptyList()
}
