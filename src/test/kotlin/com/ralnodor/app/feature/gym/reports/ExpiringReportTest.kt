/*
 * Seeds plans and a contract around today and checks which kinds ExpiringData.report returns for
 * 30-day and 7-day windows, and what ExpiringData.count gives. Each plan's user id is built from
 * its status and dates, so every seeded row belongs to a different user.
 */
package com.ralnodor.app.feature.gym.reports

import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpiringReportTest {
    @Test
    fun expiringReportListsWhatEndsInTheWindowAndWhatEndedLately() {
        val gym = freshGymWithSignedInStaff()
        val today = LocalDate.now(ZoneOffset.UTC)
        fun plan(status: String, renews: LocalDate? = null, ends: LocalDate? = null) =
            seed("member_plans", mapOf("gym_id" to gym, "user_id" to "u-$status-$renews-$ends", "status" to status,
                "renews_on" to renews?.toString(), "ends_on" to ends?.toString(), "plan_name" to "Unlimited"))
        // Inside 30 days: renewing in 5, cancelling in 10, ended 3 days ago, past due since
        // yesterday, and the contract ending in 20; left out are renewing in 40 and ended 45 days
        // ago.
        plan("active", renews = today.plusDays(5))
        plan("active", renews = today.plusDays(40))
        plan("cancelling", ends = today.plusDays(10))
        plan("ended", ends = today.minusDays(3))
        plan("ended", ends = today.minusDays(45))
        plan("past_due", renews = today.minusDays(1))
        seed("member_contracts", mapOf("gym_id" to gym, "user_id" to "c1", "starts_on" to "2025-01-01", "ends_on" to today.plusDays(20).toString()))

        val report = onMainGym { ExpiringData.report(gym, 30) }
        assertEquals(30, report.days)
        assertEquals(
            listOf("cancelling", "contract_ending", "lapsed", "past_due", "renewing"),
            report.rows.map { it.kind }.sorted(),
        )
        val shorter = onMainGym { ExpiringData.report(gym, 7) }
        // The 7-day window drops the cancelling row (10 days) and the contract row (20 days); the
        // lapsed and past-due rows, which lie in the past, stay.
        assertEquals(listOf("lapsed", "past_due", "renewing"), shorter.rows.map { it.kind }.sorted())
        // Here the count equals the five rows of the 30-day report.
        assertEquals(5, onMainGym { ExpiringData.count(gym) })
    }

    @Test
    fun membersCannotReadTheExpiringReport() {
        val gym = freshGymWithSignedInStaff(role = "member")
        // A member's read of the report fails.
        val failed = runCatching { onMainGym { ExpiringData.report(gym, 30) } }
        assertEquals(true, failed.isFailure)
    }
}
