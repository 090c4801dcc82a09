package com.ralnodor.app.feature.gym.desk

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The receipt of a sale made at the desk is emailed from its card; the stand-in server sends no mail. */
@RunWith(RobolectricTestRunner::class)
class SaleEmailTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aReceiptThatDoesNotSendKeepsTheDialogOpenWithWhy() {
        val me = signInFreshUser("saleemail")
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "coach", "status" to "active"))
        seed("gym_products", mapOf("id" to "$gym-p1", "gym_id" to gym, "name" to "Drop-in", "kind" to "drop_in", "price_cents" to "2000", "tax1" to "false", "tax2" to "false", "active" to "true", "sort_order" to "0"))
        openGymRoute(GymSellRoute(gym))
        rule.waitFor { rule.shown("Drop-in") }
        rule.onNodeWithText("Drop-in").performClick()
        val charge = hasText("Charge ", substring = true)
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(charge)
        rule.onNode(charge).performClick()
        rule.waitFor { rule.shown("New sale") }

        rule.onNode(hasText("Email") and hasClickAction()).performClick()
        rule.waitFor { rule.shown("Email receipt") }
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("ana@example.com")
        val send = hasText("Send") and hasAnyAncestor(isDialog())
        rule.onNode(send).performClick()

        // The stand-in server has no mail function: the dialog stays, says why and lets them try again.
        rule.waitFor { rule.shown("The gym server couldn't do that just now. Try again in a moment.") }
        rule.onNodeWithText("Email receipt").assertExists()
        rule.onNode(send).assertIsEnabled()
    }
}
