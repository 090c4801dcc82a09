/*
 * Seeds one member whose plan renews in 5 days, opens the expiring report through the gym routes,
 * and waits for the member's name and plan line.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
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

/** Staff open the expiring memberships through the app's gym routes. */
@RunWith(RobolectricTestRunner::class)
class ExpiringRoutesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aMembershipRenewingThisWeekIsListedWithItsPlan() {
        val gym = freshGymWithSignedInStaff()
        val member = UUID.randomUUID().toString()
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone"))
        // The renewal day is set from today in UTC, which is the gym's time zone.
        seed("member_plans", mapOf("gym_id" to gym, "user_id" to member, "status" to "active",
            "renews_on" to LocalDate.now(ZoneOffset.UTC).plusDays(5).toString(), "plan_name" to "Unlimited"))

        openGymRoute(GymExpiringRoute(gym))

        rule.waitFor { rule.shown("Rhea Stone") }
        // Matches a substring because the renewal date follows this text.
        rule.waitFor { rule.shown("Unlimited \u00b7 renews ", substring = true) }
    }
}
