/*
 * Sends each log call to the android.util.Log method matching its severity, adding the throwable
 * when one is given. If that call throws an Exception, the same arguments go to a PrintLogWriter
 * that prints to standard output instead.
 */
package app.logging

import android.util.Log

import co.touchlab.kermit.Severity

class AndroidLogWriter : LogWriter() {

    private val formatter: MessageStringFormatter = MessageStringFormatter.default
    private val fallbackWriter: PrintLogWriter = PrintLogWriter(formatter)

    override fun log(severity: Severity, message: String, tag: String, throwable: Exception?) {
        try {
            // A null throwable selects the two-argument overloads, so no stack trace is attached.
            if (throwable == null) {
                // Write regular message, handle exception if it fails
                when (severity) {
                    Severity.Verbose -> Log.v(tag, message)
                    Severity.Debug -> Log.d(tag, message)
                    Severity.Info -> Log.i(tag, message)
                    Severity.Warn -> Log.w(tag, message)
                    Severity.Error -> Log.e(tag, message)
                    Severity.Assert -> Log.wtf(tag, message)
                }
            } else {
                when (severity) {
                    Severity.Verbose -> Log.v(tag, message, throwable)
                    Severity.Debug -> Log.d(tag, message, throwable)
                    Severity.Info -> Log.i(tag, message, throwable)
                    Severity.Warn -> Log.w(tag, message, throwable)
                    Severity.Error -> Log.e(tag, message, throwable)
                    Severity.Assert -> Log.wtf(tag, message, throwable)
                }
            }
        } catch (e: Exception) {
            // The fallback gets the original throwable, not the caught e, so the logged error is
            // kept.
            fallbackWriter.log(severity, message, tag, throwable)
        }
    }
}
