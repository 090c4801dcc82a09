package com.ralnodor.app.feature.gym.schedule

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import com.ralnodor.app.feature.gym.GymScheduleRoute
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.serverColumn
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The class schedule through the app's gym routes: its day with the cut-off, a member books a class, staff open its roster and use it. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRoutesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        // The next test's start opens on the Program tab, as a fresh start does.
        TabNavigator.currentTab = AppTab.Program
        leaveNoGymBehind()
    }

    /**
     * A gym whose clock reads about noon, so a class an hour from now is on the schedule's first
     * day, and [role]'s schedule open on it; gives (gym, session).
     */
    private fun openSchedule(name: String, role: String): Pair<String, String> {
        val noon = ZoneOffset.ofHours(12 - Instant.now().atOffset(ZoneOffset.UTC).hour)
        val gym = seedGym(signInFreshUser(name), role, noon.id)
        val session = UUID.randomUUID().toString()
        seed("class_sessions", mapOf(
            "id" to session, "gym_id" to gym, "name" to "Barbell Club", "capacity" to "5", "minutes" to "60",
            "starts_at" to Instant.now().plus(1, ChronoUnit.HOURS).toString(),
        ))
        openGymRoute(GymScheduleRoute(gym))
        // The day's classes over the gym's cancel cut-off (two hours unless set).
        rule.waitFor { rule.shown("Barbell Club") && rule.shown("Cancel up to 2 hours before a class starts.") }
        rule.onNodeWithText("Barbell Club").performClick()
        return gym to session
    }

    @Test
    fun aMemberBooksAClassFromItsSheet() {
        val (_, session) = openSchedule("schedbook", "member")
        rule.waitFor { rule.shown("Book") }
        rule.onNodeWithText("Book").performClick()
        // The booking says so.
        rule.waitFor { rule.shown("Your bookings") && rule.shown("Booked.") }
        val booking = SharedStubServer.server.rows.rows("class_bookings")
            .single { (it["session_id"] as? JsonPrimitive)?.content == session }
        assertEquals("booked", (booking["status"] as JsonPrimitive).content)
    }

    @Test
    fun staffTappingAClassOpenItsRoster() {
        openSchedule("schedroster", "owner")
        // The roster's header tells how full the class is; its buttons follow the lists.
        rule.waitFor { rule.shown("0 of 5", substring = true) && rule.shown("Cancel this class") }
    }

    /** Taps the first enabled node reading [text], once there is one. */
    private fun tap(text: String, scroll: Boolean = false) {
        val node = hasText(text) and isEnabled()
        rule.waitFor { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(node).onFirst().apply { if (scroll) performScrollTo() }.performClick()
    }

    @Test
    fun theOwnersRosterOpensItsSheetsAndCancelsTheClass() {
        TutorialState.finish()
        val me = signInFreshUser("rostercancel")
        seed("profiles", mapOf("user_id" to me, "first_name" to "Ana", "last_name" to "Lima"))
        val noon = ZoneOffset.ofHours(12 - Instant.now().atOffset(ZoneOffset.UTC).hour)
        val gym = com.ralnodor.stubserver.seedGym(me, "owner", "hosting_active" to "true", "time_zone" to noon.id)
        val session = UUID.randomUUID().toString()
        seed("class_sessions", mapOf(
            "id" to session, "gym_id" to gym, "name" to "Barbell Club", "capacity" to "5", "minutes" to "60",
            "starts_at" to Instant.now().plus(1, ChronoUnit.HOURS).toString(),
        ))
        seed("class_bookings", mapOf(
            "session_id" to session, "gym_id" to gym, "user_id" to me, "status" to "booked", "booked_at" to Instant.now().toString(),
        ))
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Schedule", scroll = true)
            tap("Barbell Club")
            // Add member offers the gym's other active members: none here.
            tap("Add member", scroll = true)
            rule.waitFor { rule.shown("No matching members.") }
            tap("Cancel")
            // A booked member's row opens their sheet.
            tap("Ana Lima", scroll = true)
            tap("Mark attended")
            rule.waitFor { serverColumn("class_bookings", "status", "session_id" to session) == "attended" }
            tap("Cancel this class", scroll = true)
            rule.waitFor { rule.shown("Everyone booked is told.", substring = true) }
            tap("Cancel class")
            rule.waitFor { rule.shown("Class cancelled. Everyone booked or waiting is told.") }
            assertEquals("true", serverColumn("class_sessions", "cancelled", "id" to session))
        }
    }
}
