package com.ralnodor.app.start

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ralnodor.app.AppContainer
import com.ralnodor.app.MainActivity
import com.ralnodor.app.nav.NavTargetFlows
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
