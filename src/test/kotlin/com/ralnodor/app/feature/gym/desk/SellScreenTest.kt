/*
 * Drives the sell screen through GymSellRoute. openSellScreen seeds a gym with optional desk
 * settings, the user as a coach, a drop-in at 2000 cents and water at 500, opens the route and
 * puts one drop-in in the cart. Tests then pay cash, hold a sale when the cash given is short,
 * email a receipt, open the member and guest pickers, follow the totals as water is added, and
 * take a card payment that ends in a no-reader message. Results are read from desk_sales and the
 * server's mail record, and buttons below the fold are reached by scrolling.
 */
package com.ralnodor.app.feature.gym.desk

import android.Manifest
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.GymReceiptFunctions
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SellScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** A staffed gym selling a drop-in at 20.00 and water at 5.00, its sell screen open through the app's gym routes, a drop-in in the cart; [desk] are its desk settings; gives the gym id. */
    private fun openSellScreen(vararg desk: Pair<String, String>): String {
        val me = signInFreshUser("sell")
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn"))
        seed("gym_desk_settings", mapOf("gym_id" to gym, *desk))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "coach", "status" to "active"))
        // A whole product row, as the table keeps it: the client reads tax2, active and sort_order as set.
        seed("gym_products", mapOf("id" to "$gym-p1", "gym_id" to gym, "name" to "Drop-in", "kind" to "drop_in", "price_cents" to "2000", "tax1" to "false", "tax2" to "false", "active" to "true", "sort_order" to "0"))
        seed("gym_products", mapOf("id" to "$gym-p2", "gym_id" to gym, "name" to "Water", "kind" to "retail", "price_cents" to "500", "tax1" to "false", "tax2" to "false", "active" to "true", "sort_order" to "1"))
        openGymRoute(GymSellRoute(gym))
        // Waits for the product to appear, then taps the clickable one to add it to the cart.
        rule.waitFor { rule.shown("Drop-in") }
        rule.onNode(hasText("Drop-in") and hasClickAction()).performClick()
        return gym
    }

    /**
     * This gym's rows in desk_sales, used to count sales and read their status.
     */
    private fun sales(gym: String) =
        SharedStubServer.server.rows.rows("desk_sales").filter { (it["gym_id"] as? JsonPrimitive)?.content == gym }

    // The charge button stands below the bill, further down the sell list.
    private val charge = hasText("Charge ", substring = true)

    @Test
    fun aDropInSoldForCashAtTheDeskShowsItsReceipt() {
        val gym = openSellScreen()
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(charge)
        rule.onNode(charge).performClick()
        rule.waitFor { rule.shown("New sale") }
        // The cash charge writes exactly one sale row, and its status is paid.
        assertEquals(1, sales(gym).size)
        assertEquals("paid", (sales(gym).single()["status"] as JsonPrimitive).content)
    }

    @Test
    fun cashShortOfTheTotalHoldsTheSale() {
        val gym = openSellScreen()
        // The editable field that sits beside the Cash given label.
        val cashGiven = hasSetTextAction() and hasAnySibling(hasText("Cash given"))
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(cashGiven)
        // 10 is under the 20.00 total, so the screen shows the short-cash message and disables
        // Charge.
        rule.onNode(cashGiven).performTextInput("10")
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(charge)
        rule.onNodeWithText("That\u2019s not enough cash. They need to give at least the total.").assertExists()
        rule.onNode(charge).assertIsNotEnabled()
        // No sale row exists, so the short cash never reached the server.
        assertEquals(0, sales(gym).size)
    }

    @Test
    fun anEmailedReceiptIsMailedToTheAddressAndTheDialogCloses() {
        val gym = openSellScreen()
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(charge)
        rule.onNode(charge).performClick()
        rule.waitFor { rule.shown("New sale") }

        rule.onNode(hasText("Email") and hasClickAction()).performClick()
        rule.waitFor { rule.shown("Email receipt") }
        rule.onNode(hasSetTextAction() and hasText("Email")).performTextInput("ana@example.com")
        rule.onNode(hasText("Send") and hasClickAction()).performClick()

        rule.waitFor { !rule.shown("Email receipt") }
        val sale = (sales(gym).single()["id"] as JsonPrimitive).content
        // GymReceiptFunctions.Mail pairs the sale id with the address, and filtering by sale id
        // ignores mail from other tests sharing the server.
        assertEquals(listOf(GymReceiptFunctions.Mail(sale, "ana@example.com")), SharedStubServer.server.receipts.mailed.filter { it.saleId == sale })
    }

    @Test
    fun theMemberChipOpensTheMemberSearch() {
        openSellScreen()
        rule.onNode(hasText("Member") and hasClickAction()).performClick()
        rule.waitFor { rule.shown("Find a member") }
    }

    @Test
    fun afterASaleTheGuestChipOffersToAddAGuest() {
        openSellScreen()
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(charge)
        rule.onNode(charge).performClick()
        rule.waitFor { rule.shown("New sale") }
        // New sale resets the screen, after which the Guest chip is reached by scrolling.
        rule.onNode(hasText("New sale") and hasClickAction()).performClick()
        val guest = hasText("Guest") and hasClickAction()
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(guest)
        rule.onNode(guest).performClick()
        rule.waitFor { rule.shown("Add guest") }
    }

    @Test
    fun theTotalsFollowTheCart() {
        openSellScreen()
        rule.onNode(hasText("Water") and hasClickAction()).performClick()
        // Subtotal and Total, beside the Total row.
        val total = hasText("CA$25.00") and hasAnySibling(hasText("Total"))
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(total)
        rule.onAllNodes(total).assertCountEquals(2)
    }

    @Test
    fun aCardSaleWithNoReaderSaysSo() {
        // The reader needs location, which the desk's user allows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // These desk settings are seeded for the card path, which the test then follows through
        // its button.
        openSellScreen("card_present" to "true", "card_location" to "true")
        val card = hasText("Tap or insert card") and hasClickAction()
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(card)
        rule.onNode(card).performClick()
        val take = hasText("Take CA$20.00 by card")
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(take)
        // With no reader found, the screen shows the no-reader message instead of finishing a
        // sale.
        rule.onNode(take).performClick()
        rule.waitFor { rule.shown("No card reader was found.") }
    }
}
