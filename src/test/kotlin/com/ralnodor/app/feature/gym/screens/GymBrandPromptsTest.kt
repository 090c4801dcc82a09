/*
 * Composes GymBrandPrompts for an active member, with a branded look provided through
 * themeSettingsLocal. It checks that dismissing the welcome card hides it. It also checks that a
 * flag under welcomeDismissKey for that look is stored in the app's preferences.
 */
package com.ralnodor.app.feature.gym.screens

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.gym.model.GymMembership
import app.theme.themeSettingsLocal
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymBrand
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A member of a branded gym sees its welcome card once: dismissing it is remembered. */
@RunWith(RobolectricTestRunner::class)
class GymBrandPromptsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Polls for up to 15 seconds, idling the main looper on each try, until the text's presence
     * matches shown. This lets it wait for text to vanish as well as to appear.
     */
    private fun waitUntilShown(text: String, shown: Boolean) = rule.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown
    }

    @Test
    fun dismissingTheWelcomeCardRemembersItForTheGym() {
        // A random gym id keeps this test's dismissal key apart from any other gym's.
        val gymId = UUID.randomUUID().toString()
        val look = GymBrandLook(GymBrand(gymId = gymId, color = "#2E7D32", appName = "North Barn", welcome = "Coffee is on us"))
        // An active Member membership of the same gym id. Both it and the brand name the gym North
        // Barn.
        val membership = GymMembership(
            GymRole.Member, GymMemberStatus.Active, null, null, GymInfo(gymId, "North Barn"), null, true, true, emptyList<String>(),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(themeSettingsLocal provides look) { GymBrandPrompts(membership) }
        }

        waitUntilShown("Welcome to North Barn", true)
        rule.onNodeWithContentDescription("Dismiss welcome").performClick()

        // The card must leave the screen before the stored flag is read.
        waitUntilShown("Welcome to North Barn", false)
        // The flag is read with false as its default, so true shows only if the dismissal was
        // written.
        assertTrue(AppContainer.prefs.booleanFlow(welcomeDismissKey(look), false).value)
    }
}
