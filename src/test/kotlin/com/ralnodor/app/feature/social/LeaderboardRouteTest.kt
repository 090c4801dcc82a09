/*
 * Runs the registered leaderboard route in a Robolectric activity for a fresh member who has a
 * seeded profile and two deadlift rep-max results. It waits for the member's rank row and for the
 * first tab's single shown value. It then clicks the 3RM tab and waits until a single value shows
 * again that differs from the first. That shows the second tab loaded its own board rather than
 * keeping the old rows.
 */
package com.ralnodor.app.feature.social

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.nav.Leaderboard
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import io.github.jan.supabase.postgrest.from
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The leaderboard route the app registers: the lift's first tab ranks the member, and another tab loads its own board. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The shown results: a number and its unit, beside the "1. Name" rank rows. */
    private fun values() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
        .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        .filter { it.firstOrNull()?.isDigit() == true && it.contains(" ") && !it.contains(". ") }

    @Test fun theFirstTabRanksTheMemberAndAnotherTabLoadsItsBoard() {
        val ctx = joinFreshGym("leaderboard-route", "member")
        // The profile supplies the name in the rank row the test waits for below.
        seed("profiles", mapOf("id" to ctx.userId, "user_id" to ctx.userId, "first_name" to "Ana", "last_name" to "Lima"))
        // The inserts are suspend calls, so they run inside onMain.
        onMain {
            // One result per tab with different values, 180 on 1RM and 160 on 3RM, so switching
            // tabs has to change the shown number.
            for ((metric, value) in listOf("lift.deadlift.1rm" to 180.0, "lift.deadlift.3rm" to 160.0)) {
                Backend.client.from("performance_entries").insert(buildJsonObject {
                    put("athlete_id", ctx.userId); put("metric", metric); put("value", value); put("recorded_on", "2026-12-01")
                    put("label", "Deadlift"); put("unit", "kg"); put("better", "higher"); put("category", "strength")
                })
            }
        }
        openSocialRoute(Leaderboard(ctx.gymId))
        rule.waitForText("1. Ana Lima")
        // Waits for exactly one value, the lone member's 1RM result, which values() keeps apart
        // from the rank row text.
        rule.waitUntil(15_000) { values().size == 1 }
        val oneRepMax = values().single()

        rule.onAllNodesWithText("3RM").onFirst().performClick()
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The value differs from oneRepMax only once the 3RM board has replaced the 1RM rows.
            values().let { it.size == 1 && it.single() != oneRepMax }
        }
        // The member still has exactly one rank row after the switch.
        assertEquals(1, rule.onAllNodesWithText("1. Ana Lima").fetchSemanticsNodes().size)
    }
}
