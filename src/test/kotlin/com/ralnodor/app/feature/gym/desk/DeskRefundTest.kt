/*
 * Checks that an owner can refund a cash drop-in from its receipt screen. A sale with one line
 * paid 2000 in cash is made through DeskServerImpl.sell, then GymReceiptRoute opens it. The test
 * waits for an enabled Refund, opens the sheet and picks the line with +. It then waits for a
 * second enabled Refund, confirms twice, and polls desk_sales until the sale's refunded_cents
 * reads 2000.
 */
package com.ralnodor.app.feature.gym.desk

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.gym.GymReceiptRoute
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeskRefundTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The main looper is idled on every poll so replies posted to it get handled; otherwise the
     * condition could not turn true within the 10-second limit.
     */
    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(10_000) {
        // Replies from the stand-in server come back through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * Only a node that has the text Refund, is clickable and is enabled counts, so a button still
     * disabled while the plan loads is not matched.
     */
    private val enabledRefund = hasText("Refund") and hasClickAction() and isEnabled()

    @Test
    fun anOwnerRefundsACashDropInFromItsReceipt() {
        // Refunds are the owner's (the gym's desk settings don't let staff refund).
        val gym = seedGym(signInFreshUser("refund"), "owner")
        seed("gym_products", mapOf("id" to "$gym-p1", "gym_id" to gym, "name" to "Drop-in", "kind" to "drop_in", "price_cents" to "2000", "tax1" to "false"))
        val sale = onMain {
            DeskServerImpl.sell(
                gym, WalkIn("Sam"), listOf(CartLine(DeskProduct("$gym-p1", "Drop-in", "drop_in", 2000, tax1 = false))), 0.0,
                listOf(DeskPayment("cash", null, 2000)),
            )
        }
        openGymRoute(GymReceiptRoute(gym, sale.id, staff = false))
        waitUntil { rule.onAllNodes(enabledRefund).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Refund").performClick()
        // The drop-in picked; the sheet's Refund holds until the server's plan for it is in.
        rule.onNodeWithText("+").performClick()
        waitUntil { rule.onAllNodes(enabledRefund).fetchSemanticsNodes().size >= 2 }
        // With two enabled Refund nodes present, onLast is used to press the sheet's button rather
        // than the receipt's.
        rule.onAllNodes(enabledRefund).onLast().performClick()
        // The confirmation's own Refund starts it.
        rule.onNodeWithText("A refund can’t be undone.").assertExists()
        rule.onAllNodes(enabledRefund).onLast().performClick()
        // Reads the sale's refunded_cents from the server rows on each call, giving null while the
        // column holds no primitive.
        val refunded = { (SharedStubServer.server.rows.rows("desk_sales").single { (it["id"] as? JsonPrimitive)?.content == sale.id }["refunded_cents"] as? JsonPrimitive)?.content }
        waitUntil { refunded() == "2000" }
    }
}
