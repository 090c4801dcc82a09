/*
 * Composes the full SettingsScreen after AppWiring.install() and checks how it follows shared
 * state: the access state in AccessStateFlows, SettingsHooks.toolsUnlocked, and the reminder
 * preferences. The second test changes the access state after composition, which shows the screen
 * swapping the unlock row for subscription management without being set up again. The reminders
 * test steps the weekly day count with the plus and minus buttons and checks both the number shown
 * and the stored preference. performScrollTo brings each row into view first, since the settings
 * list scrolls.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.AppContainer
import com.ralnodor.app.AppWiring
import com.ralnodor.app.backend.AccessState
import com.ralnodor.app.backend.AccessStateFlows
import com.ralnodor.app.withHostActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun settingsShowTheToolsAccessTheAppHoldsAndOfferTheTutorialAgain() {
        // Runs first in every test, before any access state is written or the screen is composed.
        AppWiring.install()
        // A test may hold a paid unlock: lifetime, no gym.
        AccessStateFlows.mutableAccessState.value = AccessState(true, false, false, true, false)
        // Both the published access state and this hook are set before composing, so the first
        // frame already reflects them.
        SettingsHooks.toolsUnlocked.value = true
        compose.setContent { SettingsScreen(rememberNavController()) }

        // A lifetime unlock shows as such, not as the gym membership the fallback would read.
        compose.onNodeWithText("Lifetime", substring = true).performScrollTo().assertExists()
        compose.onNodeWithText("Replay Tutorial").performScrollTo().assertExists()
    }

    @Test
    fun lockedToolsOfferTheUnlockAndASubscriptionItsManagement() {
        AppWiring.install()
        // The billing stand-in answers unpaid: nothing is unlocked.
        AccessStateFlows.mutableAccessState.value = AccessState(false, false, false, false, false)
        compose.setContent { SettingsScreen(rememberNavController()) }

        compose.onNodeWithText("Unlock Lifting Tools").performScrollTo().assertExists()
        // A test may hold a renewing subscription.
        AccessStateFlows.mutableAccessState.value = AccessState(true, false, true, false, true)
        compose.onNodeWithText("Manage Subscription").performScrollTo().assertExists()
        compose.onNodeWithText("Unlock Lifting Tools").assertDoesNotExist()
    }

    @Test
    fun remindersStepTheTrainingDaysAWeekBetweenOneAndSeven() {
        AppWiring.install()
        val prefs = AppContainer.prefs.sharedPreferences
        // Reminders on, with the notifications they need allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Starting at 6 means a single step up reaches the upper limit of 7.
        prefs.edit().putBoolean("reminders.enabled", true).putInt("onboarding.weeklyDays", 6).apply()
        compose.setContent { SettingsScreen(rememberNavController()) }

        compose.onNodeWithText("Days per week").performScrollTo()
        compose.onNodeWithText("6").assertExists()
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("7").assertExists()
        // Seven is the most.
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("7").assertExists()
        // The clamped value is what is stored too, not only what is shown.
        assertEquals(7, prefs.getInt("onboarding.weeklyDays", 0))
        // The minus button's label is U+2212, the minus sign, not an ASCII hyphen.
        compose.onNodeWithText("\u2212").performClick()
        assertEquals(6, prefs.getInt("onboarding.weeklyDays", 0))
        // Removes the two keys this test wrote so they do not stay in the shared preferences.
        prefs.edit().remove("reminders.enabled").remove("onboarding.weeklyDays").apply()
    }
}
