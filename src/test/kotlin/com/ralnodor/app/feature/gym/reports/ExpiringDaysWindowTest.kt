/*
 * Seeds two members whose plans renew in 5 and 20 days and opens the expiring report through
 * openGymRoute. It checks that the default window lists both, while the "7 days" chip leaves only
 * the 5-day member and a Renewing count of 1.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.gym.GymExpiringRoute
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The expiring report's day window: the "7 days" chip narrows the 30-day list. */
@RunWith(RobolectricTestRunner::class)
class ExpiringDaysWindowTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun sevenDaysListsOnlyWhatEndsThisWeek() {
        val gym = freshGymWithSignedInStaff()
        // Days count from today in UTC, the gym's time zone; each member gets a fresh id and a
        // profile, so the list shows a name.
        fun renewing(first: String, inDays: Long) {
            val member = UUID.randomUUID().toString()
            seed("profiles", mapOf("user_id" to member, "first_name" to first, "last_name" to "Stone"))
            seed("member_plans", mapOf("gym_id" to gym, "user_id" to member, "status" to "active",
                "renews_on" to LocalDate.now(ZoneOffset.UTC).plusDays(inDays).toString(), "plan_name" to "Unlimited"))
        }
        renewing("Rhea", 5)
        renewing("Omar", 20)

        openGymRoute(GymExpiringRoute(gym))
        rule.waitFor { rule.shown("Rhea Stone") && rule.shown("Omar Stone") }

        rule.onNodeWithText("7 days").performClick()

        // Waits for Omar to disappear first, so the next check cannot pass on the old list.
        rule.waitFor { !rule.shown("Omar Stone") }
        rule.waitFor { rule.shown("Rhea Stone") && rule.shown("Renewing · 1") }
    }
}
