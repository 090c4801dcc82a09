/*
 * Checks two log writers. TaggedLogger.defaultLogger sends entries to Android's Log, which
 * ShadowLog captures here, and PrintLogWriter prints formatted lines to System.out.
 */
package app.logging

import android.util.Log
import co.touchlab.kermit.Severity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoggingTest {

    @Test
    fun defaultLoggerWritesToAndroidLog() {
        // Cleared first so that single() sees only this test's entry under the Net tag.
        ShadowLog.clear()
        TaggedLogger.defaultLogger.log(Severity.Warn, "Net", null, "timeout")
        val entry = ShadowLog.getLogsForTag("Net").single()
        assertEquals(Log.WARN, entry.type)
        assertEquals("timeout", entry.msg)
    }

    @Test
    fun printWriterPrefixesSeverityAndTag() {
        val out = ByteArrayOutputStream()
        val saved = System.out
        // System.out is swapped for a buffer and restored in finally, so later tests print
        // normally even if a log call throws.
        System.setOut(PrintStream(out, true))
        try {
            val writer = PrintLogWriter(MessageStringFormatter.default)
            writer.log(Severity.Warn, "timeout", "Net", null)
            writer.log(Severity.Info, "ready", "", null)
        } finally {
            System.setOut(saved)
        }
        // The empty tag drops the bracketed part, which gives "Info: ready".
        assertEquals(listOf("Warn: (Net) timeout", "Info: ready"), out.toString().lines().filter { it.isNotEmpty() })
    }
}
