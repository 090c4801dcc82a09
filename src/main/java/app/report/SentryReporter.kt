package app.report

import app.request.StatusResult

/** Receives the status a request ended with. */
interface SentryReporter {
    fun report(status: StatusResult)
}
