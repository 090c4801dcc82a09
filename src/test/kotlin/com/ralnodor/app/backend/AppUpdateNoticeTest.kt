/*
 * Checks how AppUpdateNotice.check compares the running version with the latest published one,
 * publishing the newer version or null on updateNoticeFlow. It also checks that a version hidden
 * until a time is held back, and that the banner's resume effect runs the check. The tests share
 * the process-wide flow and the update-test preferences, so each assertion follows a check that
 * sets the value it reads.
 */
package com.ralnodor.app.backend

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppUpdateNoticeTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("update-test", Context.MODE_PRIVATE)

    @Test
    fun aNewerPublishedVersionIsOffered() = runBlocking {
        // Versions compare part by part as numbers: 1.10 is newer than 1.9, even though it sorts
        // lower as a string.
        AppUpdateNotice.check(prefs, "1.9", latest = "1.10")
        assertEquals("1.10", AppUpdateNotice.updateNoticeFlow.value)
    }

    @Test
    fun anEqualOrOlderVersionClearsTheNotice() = runBlocking {
        AppUpdateNotice.check(prefs, "1.9", latest = "2.0")
        // 1.2.0 against 1.2 clears the notice set by the previous check, so a trailing zero part
        // does not make a version newer.
        AppUpdateNotice.check(prefs, "1.2.0", latest = "1.2")
        assertNull(AppUpdateNotice.updateNoticeFlow.value)
        // 2.0.9 is older than the installed 2.1, so an extra part does not make it newer either.
        AppUpdateNotice.check(prefs, "2.1", latest = "2.0.9")
        assertNull(AppUpdateNotice.updateNoticeFlow.value)
    }

    @Test
    fun aHiddenVersionStaysHiddenUntilItsTimeRunsOut() = runBlocking {
        // Hiding stores one version and an expiry time in milliseconds; commit writes
        // synchronously, so the next check sees both.
        prefs.edit().putString("appUpdate.hiddenVersion", "3.0").putLong("appUpdate.hiddenUntil", System.currentTimeMillis() + 60_000).commit()
        AppUpdateNotice.check(prefs, "2.0", latest = "3.0")
        assertNull(AppUpdateNotice.updateNoticeFlow.value)
        // A latest version other than the hidden one is offered despite the hide.
        AppUpdateNotice.check(prefs, "2.0", latest = "3.1")
        assertEquals("3.1", AppUpdateNotice.updateNoticeFlow.value)
        // Once the expiry lies in the past, the hidden version is offered again.
        prefs.edit().putLong("appUpdate.hiddenUntil", System.currentTimeMillis() - 1).commit()
        AppUpdateNotice.check(prefs, "2.0", latest = "3.0")
        assertEquals("3.0", AppUpdateNotice.updateNoticeFlow.value)
    }

    @Test
    fun theResumeEffectOfTheBannerChecksForAnUpdate() {
        // A registry for a dummy owner whose own lifecycle is never read; createUnsafe skips the
        // main-thread check.
        val lifecycle = androidx.lifecycle.LifecycleRegistry.createUnsafe(object : androidx.lifecycle.LifecycleOwner {
            override val lifecycle: androidx.lifecycle.Lifecycle get() = throw UnsupportedOperationException()
        })
        // The Unconfined dispatcher starts the check immediately on the calling thread, so the
        // flow can be asserted right after the effect runs.
        val effect = com.ralnodor.app.BootstrapAction(
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined), prefs, "4.0", "4.2",
        )
        effect(androidx.lifecycle.compose.LifecycleResumePauseEffectScope(lifecycle))
        assertEquals("4.2", AppUpdateNotice.updateNoticeFlow.value)
    }
}
