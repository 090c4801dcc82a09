/*
 * Drives the sign-in screen's sign-up form with Compose test actions, then checks both the app's
 * account state and the stub server's auth records. Before the route opens, the shared stub server
 * is touched, the app container gets a context, and any earlier session is signed out before
 * GymAccount is restored, so the form starts signed out.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.nav.AccountSignIn
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import io.github.jan.supabase.auth.auth
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Creating an account from the sign-in screen's sign-up form signs the new account in. */
@RunWith(RobolectricTestRunner::class)
class AccountSignUpFormTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun theSignUpFormCreatesAndSignsInTheAccount() {
        SharedStubServer.server
        AppContainer.context = RuntimeEnvironment.getApplication()
        // A random UUID keeps the address unique on each run, so it never meets an account the
        // shared server already holds.
        val mail = "signupform-${UUID.randomUUID()}@example.com"
        // runCatching swallows a sign-out failure, for example when there is no session, so the
        // restore still runs.
        onMain { runCatching { Backend.client.auth.signOut() }; GymAccount.restore() }
        openGymRoute(AccountSignIn)

        rule.waitFor { rule.shown("Create an account") }
        rule.onNodeWithText("Create an account").performClick()
        rule.waitFor { rule.shown("Confirm password") }
        rule.onNodeWithText("Email").performTextInput(mail)
        rule.onNodeWithText("Password").performTextInput("Secret-pass1")
        rule.onNodeWithText("Confirm password").performTextInput("Secret-pass1")
        // The same label can also sit on nodes that aren't clickable, so only clickable nodes are
        // kept before the first one is clicked.
        rule.onAllNodesWithText("Create account").filter(hasClickAction()).onFirst().performClick()

        rule.waitFor { GymAccount.currentState().userId != null }
        assertEquals(mail, GymAccount.currentState().accountEmail)
        // The server's auth store is looked up by the lowercased user id, and the !! makes a
        // missing account fail the test.
        assertEquals(mail, SharedStubServer.server.auth.account(GymAccount.currentState().userId!!.lowercase())!!.email)
    }
}
