/*
 * Drives openSharedWorkout against SharedStubServer and checks what it publishes on
 * ShareStateHolder. A fetched workout lands in shareResult and shareError stays null. An unknown
 * code leaves shareResult null and puts the link's error text in shareError.
 */
package com.ralnodor.app.feature.share

import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.stubserver.SharedStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenSharedWorkoutTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            SharedStubServer.server
        }
    }

    @After
    fun clear() {
        // ShareStateHolder's states are reached by static access and outlive each test, so both
        // are reset to null here to keep one test's result out of the next.
        ShareStateHolder.mutableShareResult.value = null
        ShareStateHolder.mutableShareError.value = null
    }

    @Test
    fun openingALinkPublishesTheSharedWorkout() = runBlocking {
        val sent = WorkoutPayload(
            title = "Pull day",
            notes = "",
            exercises = emptyList(),
            supersetGroups = emptyList(),
            items = emptyList(),
        )
        // create returns a URL, and the code that openSharedWorkout takes is the URL's last path
        // segment.
        val code = SharedWorkoutLink.create(sent).substringAfterLast('/')

        openSharedWorkout(code)

        assertEquals(sent, (ShareStateHolder.shareResult.value as SharedWorkout).payload)
        assertNull(ShareStateHolder.shareError.value)
    }

    @Test
    fun anExpiredLinkPublishesItsOwnMessage() = runBlocking {
        openSharedWorkout("qqqqqqqqqqqq")

        assertNull(ShareStateHolder.shareResult.value)
        assertEquals("This workout link doesn't work anymore.", ShareStateHolder.shareError.value)
    }
}
