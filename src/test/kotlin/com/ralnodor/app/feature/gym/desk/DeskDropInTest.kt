/*
 * Drives the desk from the gym home route to sell a drop-in to a guest. A gym is seeded with
 * hosting on and one active, untaxed drop-in at 2000 cents, and the guest is added through
 * DeskServer before the route opens. The test taps Guests, the guest's name and Sell a drop-in,
 * scrolls to the charge button and pays. It then waits for the receipt line that joins the guest's
 * name and the amount.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.nav.GymHome
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The desk sells a guest their drop-in from the gym's guest list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class DeskDropInTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    /**
     * Waits until the text shows, then clicks the node that both carries the text and is
     * clickable, so a plain label with the same words does not match.
     */
    private fun tap(text: String) {
        rule.waitFor { rule.shown(text) }
        rule.onNode(hasText(text) and hasClickAction()).performClick()
    }

    @Test
    fun aGuestsDropInIsSoldToThemAndTheirReceiptShowsTheirName() {
        val gym = seedGym(signInFreshUser("dropin"), "owner", "hosting_active" to "true")
        seed("gym_products", mapOf("id" to "$gym-p1", "gym_id" to gym, "name" to "Drop-in", "kind" to "drop_in", "price_cents" to "2000", "tax1" to "false", "tax2" to "false", "active" to "true", "sort_order" to "0"))
        onMain { DeskServer.addGuest(gym, "Gina", "Moss", null, null, null, null, null, true) }
        openGymRoute(GymHome)
        tap("Guests")
        tap("Gina Moss")
        tap("Sell a drop-in")
        // 2000 cents shows as CA$20.00. The button lies below the fold, so the list is scrolled to
        // it through its scroll-to-index action before the click.
        val charge = hasText("Charge CA$20.00")
        rule.waitFor { rule.shown("Charge CA$20.00") }
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(charge)
        rule.onNode(charge).performClick()
        rule.waitFor { rule.shown("Gina Moss · CA$20.00") }
    }
}
