package com.ralnodor.app.feature.gym.shifts

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.openHomeOfSeededAccount
import com.ralnodor.app.feature.gym.ownerHome
import com.ralnodor.app.feature.gym.person
import com.ralnodor.app.feature.gym.serverColumn
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.tapText
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.seed
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The owner's Shifts screen from the Gym tab: its pay periods, who is on now and the hours. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ShiftsPayPeriodTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    /** The first day of the pay period before this one (two weeks from the gym's default anchor, a Monday). */
    private fun lastPeriodStart(): LocalDate {
        val today = LocalDate.now(ZoneId.of("America/Toronto"))
        val anchor = LocalDate.parse("2024-01-01")
        return anchor.plusDays(Math.floorDiv(ChronoUnit.DAYS.between(anchor, today), 14L) * 14 - 14)
    }

    @Test
    fun theOwnerPicksTheLastPayPeriodClosesItAndReopensIt() {
        val gym = ownerHome().first
        rule.tapText("Shifts")
        rule.tapText("This pay period", substring = true)
        val start = lastPeriodStart()
        val last = ShiftFormatter.formatPayPeriodRange(PayPeriod(start.toString(), start.plusDays(13).toString()), Locale.getDefault())
        rule.tapText(last)
        // Close acts on the period loaded: the picked one is once the row stops reading "This pay period".
        // A pick the menu didn't take (its popup not yet laid out) is made again, in the menu: once the pick
        // has loaded the row reads it too, and a tap on the row only opens the menu again.
        rule.waitFor {
            if (rule.shown("This pay period", substring = true) && !rule.shown(last)) runCatching {
                rule.onAllNodesWithText("This pay period", substring = true).onFirst().performClick()
            }
            if (rule.shown(last) && rule.shown("This pay period", substring = true)) runCatching {
                rule.onAllNodes(hasText(last) and hasAnyAncestor(isPopup())).onFirst().performClick()
            }
            !rule.shown("This pay period", substring = true)
        }
        // Closing it closes the periods before it too.
        rule.tapText("Close pay period")
        rule.waitFor { rule.shown("Pay period closed.") && rule.shown("$last · Closed") }
        assertEquals(start.plusDays(13).toString(), serverColumn("gym_pay_settings", "locked_through", "gym_id" to gym))
        // Reopening it leaves the earlier ones closed.
        rule.tapText("Reopen pay period")
        rule.waitFor { rule.shown("Pay period reopened.") && rule.shown("Close pay period") }
        assertEquals(start.minusDays(1).toString(), serverColumn("gym_pay_settings", "locked_through", "gym_id" to gym))
    }

    @Test
    fun theOwnerSeesWhoIsOnNowAndTheHours() {
        val kai = person("Kai", "Moss")
        val gym = ownerHome(open = false).first
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to kai.id, "role" to "coach", "status" to "active"))
        seed("profiles", mapOf("user_id" to kai.id, "first_name" to kai.first, "last_name" to kai.last))
        seed("staff_shifts", mapOf("id" to "$gym-s1", "gym_id" to gym, "user_id" to kai.id,
            "clock_in" to Instant.now().minus(90, ChronoUnit.MINUTES).toString(), "in_method" to "phone", "edited" to "false"))
        openHomeOfSeededAccount()
        rule.tapText("Shifts")
        rule.waitFor { rule.shown("On now") && rule.shown("since ", substring = true) }
        rule.waitFor { rule.shown("Hours") && rule.shown("Hours aren\u2019t rounded.") }
    }
}
