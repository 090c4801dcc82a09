package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.nav.GroupNotifications
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification switches through the social routes the app registers: turning one off is saved. */
@RunWith(RobolectricTestRunner::class)
class GroupNotificationsRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test fun turningCallOutsOffIsSavedAndTheOthersStayOn() {
        signInFreshUser("notify")
        openSocialRoute(GroupNotifications)
        rule.waitForText("Call-outs")

        // The switches follow the rows: chat, call-outs, challenges, beaten score, beaten PR.
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            !onMain { LiveSocialBackend.prefs() }.callouts
        }

        val prefs = onMain { LiveSocialBackend.prefs() }
        assertTrue(prefs.chat && prefs.challenges && prefs.scoreBeaten && prefs.prBeaten)
    }
}
