/*
 * Exercises the hidden-link path for one workout under Robolectric. copyHiddenLink creates a link,
 * stores it in the shared link state, flags it as copied and puts it on the system clipboard, and
 * a second call hands back the stored link. The created code is then read back through
 * SharedWorkoutLink.fetch to show it opens the same workout. makeLink is checked on its own: it
 * writes the link and clears an earlier error string.
 */
package com.ralnodor.app.feature.share

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.data2.WorkoutFull
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.stubserver.SharedStubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HiddenLinkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Reading the property once per class initializes the SharedStubServer object before
            // any test in the class calls it.
            SharedStubServer.server
        }
    }

    /**
     * A HapticFeedback that does nothing, since the test checks only the link states and the
     * clipboard.
     */
    private val haptics = object : HapticFeedback {
        override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {}
    }

    @Test
    fun aHiddenWorkoutsLinkIsMadeOnceCopiedAndOpensTheWorkout() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val workout = WorkoutFull(WorkoutEntity(id = "w1", title = "Leg Day"), emptyList(), emptyList())
        val link = mutableStateOf<String?>(null)
        val failed = mutableStateOf(false)
        val copied = mutableStateOf(false)

        val url = copyHiddenLink(haptics, app, link, workout, failed, copied)!!

        assertEquals(url, link.value)
        assertTrue(copied.value)
        assertFalse(failed.value)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The link made once is reused.
        assertEquals(url, copyHiddenLink(haptics, app, link, workout, failed, copied))
        // The code is the last path segment of the URL, and fetching it returns the title saved on
        // the WorkoutEntity.
        assertEquals("Leg Day", SharedWorkoutLink.fetch(url.substringAfterLast('/')).payload.title)
    }

    @Test
    fun makingALinkStoresItAndClearsAnEarlierError() = runBlocking {
        val workout = WorkoutFull(WorkoutEntity(id = "w2", title = "Push"), emptyList(), emptyList())
        val error = mutableStateOf<String?>("old")
        val link = mutableStateOf<String?>(null)

        makeLink(workout, error, link)

        assertEquals(null, error.value)
        assertTrue(link.value!!.startsWith("https://fitshare.example/w/"))
    }
}
