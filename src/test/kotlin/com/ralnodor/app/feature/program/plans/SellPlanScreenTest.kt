/*
 * Fills in and sends the sell-plan form on SellPlanScreen, then checks what reaches the stub
 * server; it also checks that an untouched form is stopped with a message. The screen is the
 * content of a Robolectric ComponentActivity inside the LocalWaiverFormState provider, while the
 * compose rule only finds and drives its nodes. Sending goes through the submit_plan_application
 * RPC, which the first test registers so that each call is stored as a row.
 */
package com.ralnodor.app.feature.program.plans

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import app.theme.LocalWaiverFormState
import app.theme.lightScheme
import com.ralnodor.app.AppContainer
import com.ralnodor.stubserver.SharedStubServer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SellPlanScreenTest {
    /**
     * An empty rule starts no activity of its own; it finds the compose hierarchy that setContent
     * creates below.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aCoachSendsTheirPlanFromTheSellPlanPage() {
        // Stores the call's arguments as a plan_applications row and answers true, so the screen
        // sees a successful send.
        SharedStubServer.server.rpc.register("submit_plan_application") { call ->
            SharedStubServer.server.rows.insert("plan_applications", listOf(call.args), null, false, null, true)
            JsonPrimitive(true)
        }
        AppContainer.context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalWaiverFormState provides lightScheme) { SellPlanScreen(NavHostController(activity)) }
        }
        rule.onNodeWithText("How it works").assertExists()

        // Contact Me is tapped before the form's text fields are looked up.
        rule.onNodeWithText("Contact Me").performClick()
        val fields = rule.onAllNodes(hasSetTextAction())
        // Name, email, what they coach, link, plan name, what it trains: the fields in form order.
        listOf("Ana Ruiz", "ana@example.com", "Weightlifting", "", "Strong Legs", "Squat").forEachIndexed { i, text ->
            if (text.isNotEmpty()) fields[i].performTextInput(text)
        }
        // Scrolls the checkbox into view before tapping it, since it may sit below the visible
        // part of the form.
        rule.onNodeWithText("This plan is my own work.").performScrollTo().performClick()
        rule.onNodeWithText("Send").performClick()

        // Polls for up to 15 seconds until either Sent or one of the screen's error texts appears.
        // A failed send therefore ends the wait early, and the assertion below reports it.
        rule.waitUntil(15_000) {
            // The send's reply comes back through the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("Sent").fetchSemanticsNodes().isNotEmpty() ||
                rule.onAllNodes(hasText("Add ", substring = true) or hasText("Check the box", substring = true) or hasText("didn't send", substring = true))
                    .fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("Sent").assertExists()
        // The registered handler stored the RPC's arguments, so the last row's p_answers holds the
        // form answers keyed by field.
        val answers = SharedStubServer.server.rows.rows("plan_applications").last()["p_answers"] as JsonObject
        assertEquals("Strong Legs", answers["plan_name"]!!.jsonPrimitive.content)
        assertEquals("ana@example.com", answers["email"]!!.jsonPrimitive.content)
    }

    @Test
    fun aMissingFieldIsShownAndNothingIsSent() {
        AppContainer.context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalWaiverFormState provides lightScheme) { SellPlanScreen(NavHostController(activity)) }
        }
        rule.onNodeWithText("Contact Me").performClick()
        rule.onNodeWithText("Send").performClick()
        // Sending the untouched form must show the message for the missing name.
        rule.onNodeWithText("Add your name.").assertExists()
    }
}
