package com.ralnodor.app.feature.gym.screens

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The member guide job: the guide is made for the gym's name and join code (a PDF and a page
 * image under the cache), and "Share as PDF" hands the PDF to the share sheet through the app's
 * file provider, with the join code in the message.
 */
@RunWith(RobolectricTestRunner::class)
class MemberGuideShareTest {

    @Test
    fun guideIsMadeAndSharedAsPdfWithTheJoinCode() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val (pdf, pages) = MemberGuideFile.generate(activity, "Iron Den", "IRON42")
        assertEquals("%PDF", pdf.readBytes().copyOf(4).decodeToString())
        assertEquals(1, pages.size)
        assertTrue(pages[0].isFile && pages[0].length() > 0)

        shareGuideFiles(activity, listOf(pdf), "application/pdf", "Iron Den", "IRON42")

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("${activity.packageName}.files", uri.authority)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Our join code is IRON42."))
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
