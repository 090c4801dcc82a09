package com.ralnodor.app.feature.gym.branding

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.feature.gym.GymBrandingRoute
import com.ralnodor.app.feature.gym.GymWaiverNav
import com.ralnodor.app.feature.gym.schedule.seedGym
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The gym's branding through the app's gym routes: the owner renames the app and saves it. */
@RunWith(RobolectricTestRunner::class)
class BrandingRoutesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun anOwnerSavesTheAppNameTheyTyped() {
        val gym = seedGym(signInFreshUser("brandroute"), "owner")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = GymBrandingRoute(gym)) { GymWaiverNav.addGymRoutes(this, nav) }
        }
        val appName = hasSetTextAction() and hasText("App name")
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodes(appName).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNode(appName).performTextReplacement("Barn Lift")
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            onMain { BrandingApi.load(gym) }?.appName == "Barn Lift"
        }
        assertEquals("Barn Lift", onMain { BrandingApi.load(gym) }!!.appName)
    }
}
