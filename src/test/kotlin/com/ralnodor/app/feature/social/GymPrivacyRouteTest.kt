/*
 * Drives the registered gym privacy route end to end. joinFreshGym makes a member of a new gym,
 * openSocialRoute starts the nav host at GymPrivacy, and the test clicks the option once its text
 * appears. It then polls the server through loadPrivacy until the stored choice reads Groups, so
 * it passes only after the screen's save has reached the server.
 */
package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.social.data.LeaderboardApi
import com.ralnodor.app.feature.social.data.MyPrivacy
import com.ralnodor.app.nav.GymPrivacy
import com.ralnodor.stubserver.onMain
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The gym privacy route the app registers: picking "My groups only" is saved for the member. */
@RunWith(RobolectricTestRunner::class)
class GymPrivacyRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test fun pickingMyGroupsOnlyIsSaved() {
        val gym = joinFreshGym("privacy-route", "member").gymId
        openSocialRoute(GymPrivacy(gym))
        rule.waitForText("My groups only")

        rule.onAllNodesWithText("My groups only").onFirst().performClick()

        // Holds a fresh read from the server on each poll, and stays null until the first
        // loadPrivacy completes.
        val saved = mutableStateOf<MyPrivacy?>(null)
        rule.waitUntil(15_000) {
            // Runs pending main-looper work, such as tasks queued by the click, before each check.
            shadowOf(Looper.getMainLooper()).idle()
            onMain { loadPrivacy(gym, saved) }
            saved.value?.choice == LeaderboardApi.Choice.Groups
        }
    }
}
