/*
 * Checks how PushIntentHandler.publishPushIntent turns a tapped notification's intent into a Tap
 * in pushState, and when it leaves that state alone. Each test first clears the handler's pending
 * state, so a tap left by an earlier test can't satisfy its assertions.
 */
package com.ralnodor.app.feature.gym

import android.content.Intent
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tapped push notification's intent becomes the pending tap the gym navigation opens. */
@RunWith(RobolectricTestRunner::class)
class PushIntentHandlerTest {

    /**
     * The handler's state outlives each test object, so it is cleared before every test; the null
     * check in intentNotFromPushLeavesStateAlone depends on this.
     */
    @Before
    fun clearPendingTap() {
        PushIntentHandler.pendingPushState.value = null
    }

    @Test
    fun pushIntentPublishesItsRoute() {
        val intent = Intent()
            .putExtra("kind", "chat")
            .putExtra("gymId", "g1")
            .putExtra("tab", "chat")
            .putExtra("day", "2026-03-04")
            .putExtra("count", 3) // not a string: left out of the route data
        PushIntentHandler.publishPushIntent(intent)

        val tap = PushIntentHandler.pushState.value as Tap
        // The string extras fill the route in order: kind "chat", gym "g1", a null, tab "chat",
        // another null, and "day" parsed into LocalDate 2026-03-04.
        assertEquals(GymPushRoute("chat", "g1", null, "chat", null, LocalDate.of(2026, 3, 4)), tap.route)
    }

    @Test
    fun pushMarkWithoutGymGivesTapWithoutRoute() {
        // The "ralnodor.fromPush" flag alone marks the intent as a push; with no gymId the tap is
        // still published, but with a null route.
        PushIntentHandler.publishPushIntent(Intent().putExtra("ralnodor.fromPush", true).putExtra("kind", "chat"))

        assertEquals(Tap(null), PushIntentHandler.pushState.value)
    }

    @Test
    fun intentNotFromPushLeavesStateAlone() {
        // Neither a bare gymId with no kind or push flag nor a null intent publishes anything.
        PushIntentHandler.publishPushIntent(Intent().putExtra("gymId", "g1"))
        PushIntentHandler.publishPushIntent(null)

        assertNull(PushIntentHandler.pushState.value)
    }
}
