package com.ralnodor.app.feature.share

import android.net.Uri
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
        NavTargetFlows.pendingTarget.value = null
    }

    private fun open(link: String): Uri {
        val uri = Uri.parse(link)
        NavTargetFlows.pendingTarget.value = uri
        handleShareRootPendingUri(mutableStateOf<Uri?>(uri))
        return uri
    }

    @Test
    fun bothLinkFormsAreTakenAndTheirTargetCleared() {
        open("fitshare://workout/abc234xy")
        assertNull(NavTargetFlows.pendingTarget.value)
        open("https://fitshare.example/w/abc234xy/")
        assertNull(NavTargetFlows.pendingTarget.value)
    }

    @Test
    fun otherLinksAndBadCodesAreLeftForOtherHandlers() {
        for (link in listOf(
            "https://other.example/w/abc234xy",
            "fitshare://workout/abc",
            "fitshare://workout/abc-234-xy",
            "https://fitshare.example/x/abc234xy",
        )) {
            val uri = open(link)
            assertEquals(link, uri, NavTargetFlows.pendingTarget.value)
        }
    }
}
