/*
 * Robolectric UI tests of the Gym sign-in screen, run against the shared stub server's auth.
 * openSignIn signs up a new account on the stub, signs the app's client out and restores
 * GymAccount. It then hosts the gym routes, starting at AccountSignIn, on a new activity and types
 * the email padded with spaces. signIn enters a password and taps the clickable Sign In. The tests
 * check GymAccount's state after a good sign-in, the message after a bad one, and the recovery
 * link through MainActivity. tearDown clears shared navigation and gym state so nothing carries
 * over into the next test.
 */
package com.ralnodor.app.feature.gym

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AccountSignIn
import com.ralnodor.app.nav.NavTargetFlows
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import io.github.jan.supabase.auth.auth
import java.util.UUID
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Signing in from the Gym tab's sign-in screen loads the account behind it; a failure or an email link shows. */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    /**
     * An empty rule, because the tests create their own activities through a controller or
     * ActivityScenario.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        // The recovery test waits for this shared target to empty; resetting it here keeps a later
        // test from starting with a target still pending.
        NavTargetFlows.pendingTarget.value = null
        leaveNoGymBehind()
    }

    /** A new account [mail] on the server (its id), signed out in the app, and the sign-in screen on a new activity. */
    private fun openSignIn(mail: String): Pair<String, ActivityController<ComponentActivity>> {
        // The account is created on the stub directly, not through the app, so the app itself
        // begins signed out.
        val session = SharedStubServer.server.auth.signUp(mail, "secret-password", null)
        // The id is read from the user object in the sign-up response; the casts throw if either
        // part is missing.
        val userId = ((session["user"] as kotlinx.serialization.json.JsonObject)["id"] as JsonPrimitive).content
        AppContainer.context = RuntimeEnvironment.getApplication()
        // A signOut failure, such as having no session, is ignored so that setup continues to
        // restore().
        onMain { runCatching { Backend.client.auth.signOut() }; GymAccount.restore() }

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = AccountSignIn) { GymWaiverNav.addGymRoutes(this, nav) }
        }
        // Each poll idles Robolectric's main looper so that posted work runs, and the wait lasts
        // until the Email field has composed, for at most 15 s.
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("Email").fetchSemanticsNodes().isNotEmpty()
        }
        // The spaces around the address are deliberate: the first test expects accountEmail to
        // equal the address without them.
        rule.onNodeWithText("Email").performTextInput(" $mail ")
        return userId to controller
    }

    private fun signIn(password: String) {
        rule.onNodeWithText("Password").performTextInput(password)
        // More than one node shows Sign In, so only the first clickable one is tapped.
        rule.onAllNodesWithText("Sign In").filter(hasClickAction()).onFirst().performClick()
    }

    @Test
    fun signingInWithEmailAndPasswordLoadsTheAccount() {
        // A random address gives every run a new account on the shared stub.
        val mail = "signin-${UUID.randomUUID()}@example.com"
        val (userId, _) = openSignIn(mail)
        signIn("secret-password")

        // Polls until GymAccount reports a signed-in user, idling the main looper each time.
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            GymAccount.currentState().userId != null
        }
        // The ids are compared in lower case, so differences in letter case don't fail the check.
        assertEquals(userId.lowercase(), GymAccount.currentState().userId!!.lowercase())
        assertEquals(mail, GymAccount.currentState().accountEmail)
    }

    @Test
    fun aWrongPasswordShowsWhyOnTheSignInScreen() {
        openSignIn("wrong-${UUID.randomUUID()}@example.com")
        signIn("not-the-password")

        rule.waitFor { rule.shown("Wrong email or password. Try again.") }
        // The friendly message appears under this heading.
        rule.onNodeWithText("Something went wrong").assertExists()
        // Not the raw exception (its error code, the server's address, the request's headers).
        assertEquals(false, rule.shown("invalid_credentials", substring = true))
    }

    // A phone-sized screen, where the new password's dialog once never let Compose go idle.
    @Test
    @Config(qualifiers = "w411dp-h914dp")
    fun theForgotPasswordLinkSignsInAndAsksForTheNewPassword() {
        // A fresh account for each run, signed up on the stub before the flow starts.
        val mail = "forgot-${UUID.randomUUID()}@example.com"
        val (_, signInScreen) = openSignIn(mail)
        rule.onNodeWithText("Forgot Password?").performClick()
        rule.waitFor { rule.shown("Check your email") }
        // The sign-in activity is torn down, so MainActivity, opened by the link, is the only
        // screen left.
        signInScreen.pause().stop().destroy()

        // The mailed link, tapped: the app is the one that opens it.
        val code = SharedStubServer.server.auth.mailedCode(mail)!!
        // The recovery link carries the mailed code and type=recovery, with the BROWSABLE category
        // a browser would add.
        val tapped = Intent(Intent.ACTION_VIEW, Uri.parse("ralnodor://auth?code=$code&type=recovery")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Asks the package manager which activity opens the link; the !! fails the test if none
        // does.
        val opener = RuntimeEnvironment.getApplication().packageManager.resolveActivity(tapped, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, opener.name)
        TutorialState.finish()
        // use closes the scenario when the block ends, before the password checks that follow.
        ActivityScenario.launch<MainActivity>(tapped.setClassName(opener.packageName, opener.name)).use {
            // Reset Password appears once the link's code has signed the account in.
            rule.waitFor { rule.shown("Reset Password") }
            assertEquals(mail, GymAccount.currentState().accountEmail)
            // The link is taken: its one-time code isn't tried again.
            rule.waitFor { NavTargetFlows.pendingTarget.value == null }
            rule.onNodeWithText("New password").performTextInput("Fresh-start9")
            rule.onNodeWithText("Confirm password").performTextInput("Fresh-start9")
            // Reset Password also appears as text that is not a button, so the first clickable
            // match is tapped.
            rule.onAllNodesWithText("Reset Password").filter(hasClickAction()).onFirst().performClick()
            // The dialog's prompt disappearing marks the reset as done.
            rule.waitFor { !rule.shown("Create a new password.") }
        }
        // The new password signs in; the old one no longer does.
        onMain { GymAccount.signOut(); GymAccount.signInWithEmail(mail, "secret-password") }
        // The old password no longer signs in, so no user is set after the sign-out.
        assertEquals(null, GymAccount.currentState().userId)
        onMain { GymAccount.signInWithEmail(mail, "Fresh-start9") }
        // The new password signs the same account back in.
        assertEquals(mail, GymAccount.currentState().accountEmail)
    }
}
