/*
 * Renders GymBillingSheet for a plan with an agreement and checks that Continue is enabled only
 * while the agreement box is ticked, and that a tap then calls the continue callback once. The
 * sheet's JoinState lives in a remembered state owned by the test content; the sheet's change
 * callback writes each edit back into it, so every tick recomposes the sheet from the new state.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JoinSheetTest {
    /**
     * An empty rule: the test sets content on an activity it builds itself, and the rule only
     * finds and clicks nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun continuingWaitsForTheMemberToAgreeToThePlansAgreement() {
        val plan = MembershipPlan("p1", "Unlimited", kind = "membership", priceCents = 12000, currency = "cad", agreement = "Twelve months.")
        var continued = 0
        // setup() takes the activity through to resumed before the content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Starts with the agreement text loaded but not yet accepted.
            var join by remember { mutableStateOf(JoinState(plan, agreement = TextValue("Twelve months."))) }
            GymBillingSheet("North Barn", join, "", false, { join = it }, { continued++ }, {})
        }
        rule.onNodeWithText("Continue").assertIsNotEnabled()
        rule.onNodeWithText("I agree to the membership agreement").performClick()
        rule.onNodeWithText("Continue").assertIsEnabled()
        // Unticked again, it holds the member back.
        rule.onNodeWithText("I agree to the membership agreement").performClick()
        rule.onNodeWithText("Continue").assertIsNotEnabled()
        rule.onNodeWithText("I agree to the membership agreement").performClick()
        rule.onNodeWithText("Continue").assertIsEnabled().performClick()
        // Exactly one call, since Continue was clicked once, after the final tick.
        assertEquals(1, continued)
    }
}
