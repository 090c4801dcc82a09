/*
 * Tests handleShareRootPendingUri, which reads the shared NavTargetFlows.pendingTarget. A link it
 * accepts is cleared from the target and starts a fetch, and any other link is left there for
 * other handlers. open seeds both the target and the handler's state with the same Uri. fetchFails
 * then waits for the fetch that the accepted link started to report its error.
 */
package com.ralnodor.app.feature.share

import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.nav.NavTargetFlows
import com.ralnodor.stubserver.SharedStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareLinkRoutingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            SharedStubServer.server
        }
    }

    @After
    fun clear() {
        // pendingTarget is shared state, so it is cleared after each test.
        NavTargetFlows.pendingTarget.value = null
    }

    private fun open(link: String): Uri {
        val uri = Uri.parse(link)
        // An old error is cleared first so that fetchFails waits for this link's own failure.
        ShareStateHolder.mutableShareError.value = null
        NavTargetFlows.pendingTarget.value = uri
        handleShareRootPendingUri(mutableStateOf<Uri?>(uri))
        return uri
    }

    /** Idles the main looper until a taken link's fetch ends (its code is unknown), so it ends in this test. */
    private fun fetchFails() {
        val end = System.currentTimeMillis() + 15_000
        // Polls for at most 15 seconds, idling the main looper each round so that work posted
        // there runs. The loop ends as soon as any error appears.
        while (ShareStateHolder.shareError.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("This workout link doesn't work anymore.", ShareStateHolder.shareError.value)
        ShareStateHolder.mutableShareError.value = null
    }

    @Test
    fun bothLinkFormsAreTakenAndTheirTargetCleared() {
        open("fitshare://workout/abc234xy")
        assertNull(NavTargetFlows.pendingTarget.value)
        fetchFails()
        // The https form is taken with a trailing slash too.
        open("https://fitshare.example/w/abc234xy/")
        assertNull(NavTargetFlows.pendingTarget.value)
        fetchFails()
    }

    @Test
    fun otherLinksAndBadCodesAreLeftForOtherHandlers() {
        for (link in listOf(
            "https://other.example/w/abc234xy",
            "fitshare://workout/abc",
            "fitshare://workout/abc-234-xy",
            "https://fitshare.example/x/abc234xy",
        )) {
            // Another host, a shorter code, a code with dashes and a different path segment each
            // stay in pendingTarget. The link itself serves as the assertion message.
            val uri = open(link)
            assertEquals(link, uri, NavTargetFlows.pendingTarget.value)
        }
    }
}
