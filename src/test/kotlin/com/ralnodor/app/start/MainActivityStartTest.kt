package com.ralnodor.app.start

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.NavTargetFlows
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.signInFreshUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    // Drives the activity's compose clock, so the first screen's endless frame loops (a popup
    // polling its place) don't keep the main looper busy forever.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startParksTheDeepLinkAndCountsTheLaunch() {
        val link = Uri.parse("fitshare://workout/abc")
        val intent = Intent(Intent.ACTION_VIEW, link, ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitForIdle()
            assertEquals(link, NavTargetFlows.pendingTarget.value)
            assertEquals(1, AppContainer.prefs.sharedPreferences.getInt("reviewPromptLaunches", 0))
            // The first screen carries the tab bar.
            for (tab in listOf("Program", "Calendar", "Workout")) compose.onAllNodesWithText(tab).onFirst().assertExists()
        }
    }

    @Test
    fun tabBarSwitchesTabs() {
        // A returning member: no tour over the tabs.
        TutorialState.finish()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            compose.onAllNodesWithText("Calendar").onFirst().performClick()
            compose.waitForIdle()
            assertEquals(AppTab.Calendar, TabNavigator.currentTab)
            compose.onAllNodesWithText("Workout").onFirst().performClick()
            compose.waitForIdle()
            assertEquals(AppTab.Workout, TabNavigator.currentTab)
        }
    }

    @Test
    fun asksForNotificationsOnceAfterSignIn() {
        // A returning member: the tour is over and the account is signed in.
        TutorialState.finish()
        signInFreshUser("notify")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForIdle()
            // The ask waits a moment after sign-in.
            compose.mainClock.advanceTimeBy(2_000)
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList())
            }
            assertTrue(AppContainer.prefs.sharedPreferences.getBoolean("askedForNotifications", false))
            // A new activity (the next start) doesn't ask again.
            scenario.recreate()
            compose.waitForIdle()
            // The ask waits a moment after sign-in.
            compose.mainClock.advanceTimeBy(2_000)
            compose.waitForIdle()
            scenario.onActivity { assertNull(shadowOf(it).lastRequestedPermission) }
        }
    }
}
