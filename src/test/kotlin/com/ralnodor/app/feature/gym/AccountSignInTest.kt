package com.ralnodor.app.feature.gym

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
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.nav.AccountSignIn
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import io.github.jan.supabase.auth.auth
import java.util.UUID
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signing in from the Gym tab's sign-in screen loads the account behind it. */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun signingInWithEmailAndPasswordLoadsTheAccount() {
        val mail = "signin-${UUID.randomUUID()}@example.com"
        val session = SharedStubServer.server.auth.signUp(mail, "secret-password", null)
        val userId = ((session["user"] as kotlinx.serialization.json.JsonObject)["id"] as JsonPrimitive).content
        AppContainer.context = RuntimeEnvironment.getApplication()
        onMain { runCatching { Backend.client.auth.signOut() }; GymAccount.restore() }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = AccountSignIn) { GymWaiverNav.addGymRoutes(this, nav) }
        }
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("Email").fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("Email").performTextInput(" $mail ")
        rule.onNodeWithText("Password").performTextInput("secret-password")
        rule.onAllNodesWithText("Sign In").filter(hasClickAction()).onFirst().performClick()

        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            GymAccount.currentState().userId != null
        }
        assertEquals(userId.lowercase(), GymAccount.currentState().userId!!.lowercase())
        assertEquals(mail, GymAccount.currentState().accountEmail)
    }
}
