/*
 * Checks that ThemedImageView passes a content description set after layout down to the ImageView
 * it holds as its first child. The main looper is idled after attaching and again after setting
 * the description, so any work posted in between has run before the child is read.
 */
package com.s.kx

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemedImageViewTest {
    @Test
    fun givesTheImageADescriptionSetAfterLayout() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ThemedImageView(activity)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The view must already be laid out before the description is set, since that is the case
        // under test.
        assertTrue(view.isLaidOut)

        view.contentDescription = "Card reader"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The description must have been copied to the inner ImageView, not only kept on the
        // wrapper.
        assertEquals("Card reader", (view.getChildAt(0) as ImageView).contentDescription)
    }
}
