/*
 * Runs Analytics against the Robolectric application's files folder and watches its on-disk queue,
 * analytics-queue.json, because events reach it asynchronously. waitFor polls a condition every 20
 * ms for up to 5 s and fails with the given label when time runs out. Each test deletes the file
 * and calls init before enabling, so a queue left by an earlier test cannot satisfy its checks.
 */
package com.ralnodor.app.backend

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read builds the File against the current filesDir.
     */
    private val queueFile get() = File(app.filesDir, "analytics-queue.json")

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun trackedEventsAreQueuedOnDiskWhileAnalyticsIsOn() {
        queueFile.delete()
        Analytics.init(app)
        Analytics.setEnabled(true)
        Analytics.track(AnalyticsEvent.AppOpened, mapOf("wods_in_bag" to "3"))
        // Both the event name and its property key must appear in the written file.
        waitFor("the queue file") { queueFile.exists() && queueFile.readText().contains("app_opened") }
        assertTrue(queueFile.readText().contains("wods_in_bag"))
    }

    @Test
    fun turningAnalyticsOffPurgesTheQueueAndDropsNewEvents() {
        queueFile.delete()
        Analytics.init(app)
        Analytics.setEnabled(true)
        Analytics.track(AnalyticsEvent.ToolOpened)
        waitFor("the event") { queueFile.exists() && queueFile.readText().contains("tool_opened") }

        Analytics.setEnabled(false)
        // Turning analytics off rewrites the queue as an empty JSON array rather than deleting the
        // file.
        waitFor("the purge") { queueFile.readText() == "[]" }
        // The switch is persisted in Analytics' preferences under analytics.enabled, and it reads
        // false after being turned off.
        assertFalse(Analytics.prefs().getBoolean("analytics.enabled", true))
        Analytics.track(AnalyticsEvent.PrLogged)
        // A fixed pause, since a dropped event gives nothing to wait for.
        Thread.sleep(200)
        assertFalse(queueFile.readText().contains("pr_logged"))
        // Turned back on so the shared Analytics object is left enabled for later tests.
        Analytics.setEnabled(true)
    }
}
