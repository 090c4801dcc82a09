/*
 * Runs the owner's front desk from the gym home. openSell seeds an owner home with a named member
 * and a drop-in product, opens the home and picks Sell then Drop-in, which leaves a drop-in in the
 * cart. Tests then search for the member, charge cash and read the served-by line, email a receipt
 * and check that the server recorded it, open a split payment, and check a guest in twice. Sales
 * are found by reading this gym's desk_sales rows from SharedStubServer.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.openHomeOfSeededAccount
import com.ralnodor.app.feature.gym.ownerHome
import com.ralnodor.app.feature.gym.person
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.tapText
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The front desk as the owner opens it from the Gym tab's Sell: the member search, a receipt, paying two ways and a guest's check-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class DeskFromHomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    private val charge = hasText("Charge ", substring = true)

    /** The owner's Sell screen of a gym selling a drop-in, with Caspian Okor a member; gives the gym. */
    private fun openSell(): String {
        // The first of the pair is the gym id. The home is opened only after the product row is
        // seeded, so the Sell screen can list the drop-in.
        val gym = ownerHome(person("Caspian", "Okor"), open = false).first
        seed("gym_products", mapOf("id" to "$gym-p1", "gym_id" to gym, "name" to "Drop-in", "kind" to "drop_in", "price_cents" to "2000",
            "tax1" to "false", "tax2" to "false", "active" to "true", "sort_order" to "0"))
        openHomeOfSeededAccount()
        rule.tapText("Sell")
        rule.tapText("Drop-in")
        return gym
    }

    /**
     * Ids of this gym's sales in the server's rows, so mail from other tests' sales sharing the
     * server is filtered out.
     */
    private fun saleIds(gym: String) = SharedStubServer.server.rows.rows("desk_sales")
        .filter { (it["gym_id"] as? JsonPrimitive)?.content == gym }.map { (it["id"] as JsonPrimitive).content }

    /**
     * Charges by the default cash path; New sale showing marks that the sale has finished.
     */
    private fun chargeCash() {
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(charge)
        rule.onNode(charge).performClick()
        rule.waitFor { rule.shown("New sale") }
    }

    @Test
    fun theMemberSearchFindsAMemberOnAFreshStart() {
        openSell()
        rule.tapText("Member")
        rule.waitFor { rule.shown("Find a member") }
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("okor")
        rule.waitFor { rule.shown("Caspian Okor") }
    }

    @Test
    fun theReceiptNamesWhoServed() {
        openSell()
        chargeCash()
        rule.waitFor { rule.shown("Served by Dana Price", substring = true) }
    }

    @Test
    fun aReceiptIsEmailedFromTheFinishedSale() {
        val gym = openSell()
        chargeCash()
        rule.tapText("Email")
        rule.waitFor { rule.shown("Email receipt") }
        rule.onNode(hasSetTextAction() and hasText("Email")).performTextInput("ana@example.com")
        rule.tapText("Send")
        rule.waitFor { !rule.shown("Email receipt") }
        // Exactly one mail was sent among this gym's sales, and it went to the typed address.
        assertEquals(listOf("ana@example.com"), SharedStubServer.server.receipts.mailed.filter { it.saleId in saleIds(gym) }.map { it.email })
    }

    @Test
    fun aSaleIsPaidTwoWays() {
        openSell()
        rule.tapText("Pay two ways")
        // The second way to pay, below the first.
        rule.waitFor { rule.shown("Then") }
    }

    @Test
    fun aGuestCheckedInFromTheGuestListIsToldSo() {
        val gym = ownerHome(open = false).first
        onMain { DeskServer.addGuest(gym, "Gina", "Moss", null, null, null, null, null, true) }
        openHomeOfSeededAccount()
        rule.tapText("Guests")
        rule.tapText("Gina Moss")
        rule.tapText("Check in")
        rule.waitFor { rule.shown("Gina Moss is checked in.") }
        // The same taps again give a different message, so the desk tells a repeat check-in from a
        // first one.
        rule.tapText("Gina Moss")
        rule.tapText("Check in")
        rule.waitFor { rule.shown("Gina Moss was already checked in.") }
    }
}
