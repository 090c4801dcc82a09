/*
 * Renders GymScreenContent with state objects owned by the test, so after each interaction the
 * test can read the answer, busy flag and problem text the screen left in them. One test seeds a
 * member gym with a door code and check-in on, types the code and waits for the success text. The
 * other taps the scan button and expects a problem message, no answer and busy back at false.
 * Waits poll the semantics tree for a text fragment.
 */
package com.ralnodor.app.feature.gym.checkin

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.stubserver.seedGym
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.LocalAppColors

/** The door check-in screen: a typed code checks the member in; a scan needs the scanner module. */
@RunWith(RobolectricTestRunner::class)
class CheckInDoorScreenTest {
    private val compose = createComposeRule()
    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * These are handed to the screen as its state, so the assertions read what the screen left
     * behind; each test gets fresh ones.
     */
    private val answer = mutableStateOf<DoorCheckIn?>(null)
    private val busy = mutableStateOf(false)
    private val problem = mutableStateOf("")
    private val typed = mutableStateOf("")

    private fun showDoorScreen() = compose.setContent {
        GymScreenContent(answer, LocalAppColors.current, rememberNavController(), LocalContext.current, busy, problem, rememberCoroutineScope(), typed)
    }

    /**
     * Polls for up to 20,000 ms until any node's text contains the fragment, so a longer message
     * that includes it still counts.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aMemberChecksInWithTheTypedDoorCode() {
        val me = signInFreshUser("doorscreen")
        // The random eight-character part keeps this code apart from other seeded gyms. The
        // lower-case typing below expects the lookup to ignore case.
        val code = "D${UUID.randomUUID().toString().take(8).uppercase()}"
        val gym = seedGym(me, "member", "door_code" to code, "check_in_enabled" to "true")
        showDoorScreen()

        compose.onNode(hasSetTextAction()).performTextInput(code.lowercase())
        compose.onNodeWithText("Check In").performClick()

        waitFor("You're checked in")
        compose.onNodeWithText("NORTH BARN").assertExists()
        assertEquals("", problem.value)
    }

    @Test
    fun withoutTheScannerModuleAScanReportsAProblemAndChecksNobodyIn() {
        showDoorScreen()

        compose.onNodeWithText("Scan the Code").performClick()

        waitFor("Something went wrong. Try again.")
        assertNull(answer.value)
        assertFalse(busy.value)
    }
}
