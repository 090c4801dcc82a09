/*
 * Renders the gym summary card's composable directly with a GymState and a GymInfo, checks the
 * row's count text, taps the row's label and records each destination passed to onNavigate in a
 * list. In these tests, a last argument of 0 draws the members row and 2 draws the announcements
 * row. The card lambda is invoked as a function taking a Modifier, the current composer and 0,
 * inside setContent. Each test checks exactly one recorded route, built from the gym's id.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.gym.GymAnnouncementsRoute
import com.ralnodor.app.feature.gym.GymRosterRoute
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gym summary card's rows: each shows its count line and opens its screen when tapped. */
@RunWith(RobolectricTestRunner::class)
class GymSummaryCardTest {
    /**
     * Not annotated as a rule itself, so that it starts inside the chain below, after the activity
     * is registered.
     */
    private val compose = createComposeRule()
    /**
     * The compose rule launches a ComponentActivity, which Robolectric can only resolve once the
     * package manager has an entry for it; this adds one before each test if it is missing.
     */
    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * The outer rule runs first, so the activity is registered before the compose rule starts it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * Its id is the key into staffActiveMembers and the id carried by each expected route.
     */
    private val gym = GymInfo(id = "gym-1", name = "North Barn")

    @Test
    fun tappingMembersOpensTheRoster() {
        val opened = mutableListOf<Any>()
        // Three ids under gym-1 give the count line "3 members".
        val state = GymState(staffActiveMembers = mapOf("gym-1" to listOf("a", "b", "c")))
        compose.setContent { GymSummaryCardLambda(state, gym, GymScreenCallbacks(onNavigate = { opened += it }), 0)(Modifier, currentComposer, 0) }

        compose.onNodeWithText("3 members").assertExists()
        compose.onNodeWithText("Members").performClick()
        // runOnIdle lets the click's callback finish before the recorded list is read.
        compose.runOnIdle { assertEquals(listOf<Any>(GymRosterRoute("gym-1")), opened) }
    }

    @Test
    fun announcementsRowSaysNothingPostedAndOpensAnnouncements() {
        val opened = mutableListOf<Any>()
        // An empty GymState gives the announcements row the text "Nothing posted".
        compose.setContent { GymSummaryCardLambda(GymState(), gym, GymScreenCallbacks(onNavigate = { opened += it }), 2)(Modifier, currentComposer, 0) }

        compose.onNodeWithText("Nothing posted").assertExists()
        compose.onNodeWithText("Announcements").performClick()
        compose.runOnIdle { assertEquals(listOf<Any>(GymAnnouncementsRoute("gym-1")), opened) }
    }
}
