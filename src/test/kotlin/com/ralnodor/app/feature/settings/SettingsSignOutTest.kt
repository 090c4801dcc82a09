/*
 * Signs a fresh user in, opens Settings, taps Sign Out and confirms it in the sheet. It then waits
 * until AppContainer.signedIn turns false and checks that the backend client holds no session.
 * Both waits allow up to 15 seconds and idle the main looper on each poll. Robolectric runs posted
 * main-thread work only when the looper is idled, so without that the flag could not change
 * between checks.
 */
package com.ralnodor.app.feature.settings

import android.os.Looper
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.AppContainer
import com.ralnodor.app.AppWiring
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.withHostActivity
import com.ralnodor.stubserver.signInFreshUser
import io.github.jan.supabase.auth.auth
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign Out in Settings, confirmed in its sheet, ends the backend session. */
@RunWith(RobolectricTestRunner::class)
class SettingsSignOutTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun signingOutFromSettingsEndsTheSession() {
        AppWiring.install()
        signInFreshUser("settings-signout")
        // The screen is composed only after sign-in is seen, so it starts in the signed-in layout
        // that has a Sign Out row.
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            AppContainer.signedIn.value
        }
        compose.setContent { SettingsScreen(rememberNavController()) }

        compose.onNodeWithText("Sign Out").performScrollTo().performClick()
        // The confirming sheet's button is the last "Sign Out" on screen.
        compose.onAllNodesWithText("Sign Out").filter(hasClickAction()).onLast().performClick()

        // Polls until the sign-out has reached the flag; only after that is the backend session
        // checked.
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            !AppContainer.signedIn.value
        }
        assertNull(Backend.client.auth.currentSessionOrNull())
    }
}
