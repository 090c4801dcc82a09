package com.ralnodor.app.feature.gym.desk

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.gym.GymMyReceiptsRoute
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member's own desk receipts, opened through the app's gym routes, and one of them from the list. */
@RunWith(RobolectricTestRunner::class)
class MyReceiptsRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aSaleToTheMemberIsListedAndOpensItsReceipt() {
        val me = signInFreshUser("myreceipts")
        val gym = seedGym(me, "owner")
        seed("gym_products", mapOf("id" to "$gym-p1", "gym_id" to gym, "name" to "Drop-in", "kind" to "drop_in", "price_cents" to "2000", "tax1" to "false"))
        onMain {
            DeskServerImpl.sell(
                gym, Member(me, "Me"), listOf(CartLine(DeskProduct("$gym-p1", "Drop-in", "drop_in", 2000, tax1 = false))), 0.0,
                listOf(DeskPayment("cash", null, 2000)),
            )
        }

        openGymRoute(GymMyReceiptsRoute(gym))
        rule.waitFor { rule.shown("Receipt 1") }
        rule.onNodeWithText("Receipt 1").performClick()
        // The receipt screen offers its refund once the sale has loaded, below its lines and total.
        rule.waitFor { rule.shown("Refund") }
        assertTrue(rule.shown("Drop-in") && rule.shown("Total"))
    }
}
